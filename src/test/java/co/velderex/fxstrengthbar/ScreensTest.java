/*
 * Runs every chart, currency and notification activity under Robolectric and checks, through
 * shadows, the page it loads, its toast, its banner, its client's link routing, its offline and
 * error hand-offs, its Back handling and its WebView settings. For each activity the SCREENS table
 * gives the host, page, toast text, app tag and one known link. Helpers on Screen work out the
 * family from the class name, and that picks the expected no-connection and notification screens.
 * Tests loop over the table and use handedOffTo to check a started intent and then run its target.
 * Tests go online or offline through the ConnectivityManager shadow.
 */
package co.velderex.fxstrengthbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboWebSettings;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs every screen as the app runs it, under Robolectric. Each screen is its own code, so each test
 * is one table over the screens.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Every notification screen must load this page, whichever host the tapped link came from.
     */
    private static final String NOTIFICATION_PAGE = "https://www.chartdata.example/v2/notification_fxbar.php";

    /** A chart or currency screen: where it loads from, what it shows, and one link of its table. */
    private static class Screen {
        /**
         * Its simple name decides the family in facebook() and admob().
         */
        final Class<? extends Activity> type;
        /**
         * host plus page is the exact URL the screen must load first; host plus link is a URL its
         * client must route to linkTarget.
         */
        final String host;
        final String page;
        final String toast;
        final String tag;
        final String link;
        final Class<? extends Activity> linkTarget;

        Screen(Class<? extends Activity> type, String host, String page, String toast, String tag, String link,
                Class<? extends Activity> linkTarget) {
            this.type = type;
            this.host = host;
            this.page = page;
            this.toast = toast;
            this.tag = tag;
            this.link = link;
            this.linkTarget = linkTarget;
        }

        /**
         * Example: adsFBM5 starts with adsFB, so it is facebook; adsM5 starts with ads but not
         * adsFB, so it is admob; M5 is neither.
         */
        boolean facebook() {
            return type.getSimpleName().startsWith("adsFB");
        }

        boolean admob() {
            return !facebook() && type.getSimpleName().startsWith("ads");
        }

        /**
         * Currency screens are the ones whose page sits under /data/, such as /data/eurusd.php.
         */
        boolean currency() {
            return page.startsWith("/data/");
        }

        /** adsFBH8, adsFBM15 and adsFBM30 set their web settings inline. */
        boolean inlineSettings() {
            return Arrays.asList(adsFBH8.class, adsFBM15.class, adsFBM30.class).contains(type);
        }

        /**
         * Family comes first, then the page: adsFBEURUSD gives NoInternetFB, adsALL gives
         * adsNoInternet, EURUSD gives NoInternetMajor and H1 gives NoInternet.
         */
        Class<? extends Activity> noConnection() {
            return facebook() ? NoInternetFB.class : admob() ? adsNoInternet.class
                    : currency() ? NoInternetMajor.class : NoInternet.class;
        }

        /**
         * Example: adsFBGBPUSD is facebook and currency, so it gives SubscriptionFB; adsFBH1 and
         * adsH1 give Subscription; GBPUSD gives checkSubscription; W1 gives Notification.
         */
        Class<? extends Activity> notification() {
            return facebook() && currency() ? SubscriptionFB.class : facebook() || admob() ? Subscription.class
                    : currency() ? checkSubscription.class : Notification.class;
        }

        /**
         * Serves as the assertion message, so a failing row is named by its class.
         */
        @Override
        public String toString() {
            return type.getSimpleName();
        }
    }

    /**
     * Hosts differ from screen to screen, so each row records its own and the tests build URLs as
     * host plus path.
     */
    private static final String FXBAR = "https://www.fxbar.example";
    private static final String CHARTS = "https://www.charts.example";
    private static final String CHARTDATA = "https://www.chartdata.example";
    private static final String CHARTFEED = "https://www.chartfeed.example";
    private static final String BARCHARTS = "https://www.barcharts.example";
    /**
     * App tags; a screen's expected user agent is the default agent, a space and its tag.
     */
    private static final String FX = "co.example.fxsignal.eleven";
    private static final String COM_FX = "com.example.fxsignal.eleven";
    private static final String VELDEREX = "co.velderex.fxsignal.eleven";
    private static final String SIGNAL = "com.example.signal.eleven";
    private static final String CHARTAPP = "com.example.chartapp.eleven";

    /**
     * One row per screen. The last two arguments are a link path and the screen it must open, and
     * in every row that screen is the row's own class.
     */
    private static final List<Screen> SCREENS = Arrays.asList(
            new Screen(adsFBALL.class, FXBAR, "/v2/graph_fxbar_ALL_fb.php", "Loading...", COM_FX, "/v2/graph_fxbar_ALL_fb_link.php", adsFBALL.class),
            new Screen(adsFBD1.class, FXBAR, "/v2/graph_fxbar_D1_fb.php", "Daily", COM_FX, "/v2/graph_fxbar_D1_fb_link.php", adsFBD1.class),
            new Screen(adsFBH1.class, CHARTS, "/v2/graph_fxbar_H1_fb.php", "Hourly", VELDEREX, "/v2/graph_fxbar_H1_fb_link.php", adsFBH1.class),
            new Screen(adsFBH4.class, CHARTS, "/v2/graph_fxbar_H4_fb.php", "4-Hour", VELDEREX, "/v2/graph_fxbar_H4_fb_link.php", adsFBH4.class),
            new Screen(adsFBH8.class, CHARTFEED, "/v2/graph_fxbar_H8_fb.php", "8-Hour", FX, "/v2/graph_fxbar_H8_fb_link.php", adsFBH8.class),
            new Screen(adsFBW1.class, CHARTDATA, "/v2/graph_fxbar_W1_fb.php", "Weekly", VELDEREX, "/v2/graph_fxbar_W1_fb_link.php", adsFBW1.class),
            new Screen(adsFBM5.class, CHARTDATA, "/v2/graph_fxbar_M5_fb.php", "5-Minute", CHARTAPP, "/v2/m5_fb_link.php", adsFBM5.class),
            new Screen(adsFBM15.class, CHARTFEED, "/v2/graph_fxbar_M15_fb.php", "15-Minute", FX, "/v2/m15_fb_link.php", adsFBM15.class),
            new Screen(adsFBM30.class, CHARTFEED, "/v2/graph_fxbar_M30_fb.php", "30-Minute", FX, "/v2/m30_fb_link.php", adsFBM30.class),
            new Screen(adsFBEURUSD.class, FXBAR, "/data/eurusd.php", "EURUSD", COM_FX, "/data/eurusd_link.php", adsFBEURUSD.class),
            new Screen(adsFBGBPUSD.class, CHARTS, "/data/gbpusd.php", "GBPUSD", VELDEREX, "/data/gbpusd_link.php", adsFBGBPUSD.class),
            new Screen(adsFBUSDJPY.class, CHARTDATA, "/data/usdjpy.php", "USDJPY", CHARTAPP, "/data/usdjpy_link.php", adsFBUSDJPY.class),
            new Screen(adsFBUSDCHF.class, CHARTDATA, "/data/usdchf.php", "USDCHF", CHARTAPP, "/data/usdchf_link.php", adsFBUSDCHF.class),
            new Screen(adsALL.class, CHARTS, "/v2/graph_fxbar_ALL_ads.php", "Loading...", SIGNAL, "/v2/graph_fxbar_ALL_ads_link.php", adsALL.class),
            new Screen(adsD1.class, CHARTS, "/v2/graph_fxbar_D1_ads.php", "Daily", SIGNAL, "/v2/graph_fxbar_D1_ads_link.php", adsD1.class),
            new Screen(adsH1.class, CHARTDATA, "/v2/graph_fxbar_H1_ads.php", "Hourly", VELDEREX, "/v2/graph_fxbar_H1_ads_link.php", adsH1.class),
            new Screen(adsH4.class, CHARTDATA, "/v2/graph_fxbar_H4_ads_2.php", "Loading...", VELDEREX, "/v2/graph_fxbar_H4_ads_link.php", adsH4.class),
            new Screen(adsH8.class, BARCHARTS, "/v2/graph_fxbar_H8_ads.php", "8-Hour", VELDEREX, "/v2/graph_fxbar_H8_ads_link.php", adsH8.class),
            new Screen(adsW1.class, CHARTS, "/v2/graph_fxbar_W1_ads.php", "Weekly", SIGNAL, "/v2/graph_fxbar_W1_ads_link.php", adsW1.class),
            new Screen(adsM5.class, BARCHARTS, "/v2/graph_fxbar_M5_ads.php", "5-Minute", VELDEREX, "/v2/m5_ads_link.php", adsM5.class),
            new Screen(adsM15.class, BARCHARTS, "/v2/graph_fxbar_M15_ads.php", "15-Minute", VELDEREX, "/v2/m15_ads_link.php", adsM15.class),
            new Screen(adsM30.class, BARCHARTS, "/v2/graph_fxbar_M30_ads.php", "30-Minute", VELDEREX, "/v2/m30_ads_link.php", adsM30.class),
            new Screen(ALL.class, CHARTDATA, "/v2/graph_fxbar_ALL_2.php", "Loading...", FX, "/v2/graph_fxbar_ALL_link.php", ALL.class),
            new Screen(D1.class, CHARTDATA, "/v2/graph_fxbar_D1_2.php", "Daily", FX, "/v2/graph_fxbar_D1_link.php", D1.class),
            new Screen(H1.class, CHARTDATA, "/v2/graph_fxbar_H1_2.php", "Hourly", FX, "/v2/graph_fxbar_H1_link.php", H1.class),
            new Screen(H4.class, CHARTDATA, "/v2/graph_fxbar_H4_2.php", "Loading...", FX, "/v2/graph_fxbar_H4_link.php", H4.class),
            new Screen(H8.class, CHARTDATA, "/v2/graph_fxbar_H8_2.php", "8-Hour", FX, "/v2/graph_fxbar_H8_link.php", H8.class),
            new Screen(W1.class, CHARTS, "/v2/graph_fxbar_W1_2.php", "Weekly", SIGNAL, "/v2/graph_fxbar_W1_link.php", W1.class),
            new Screen(M5.class, CHARTDATA, "/v2/graph_fxbar_M5_2.php", "5-Minute", FX, "/v2/graph_fxbar_M5_link.php", M5.class),
            new Screen(M15.class, CHARTDATA, "/v2/graph_fxbar_M15_2.php", "15-Minute", FX, "/v2/graph_fxbar_M15_link.php", M15.class),
            new Screen(M30.class, CHARTDATA, "/v2/graph_fxbar_M30_2.php", "30-Minute", FX, "/v2/graph_fxbar_M30_link.php", M30.class),
            new Screen(GBPUSD.class, CHARTDATA, "/data/gbpusd.php", "GBPUSD", FX, "/data/gbpusd_link.php", GBPUSD.class),
            new Screen(EURUSD.class, CHARTDATA, "/data/eurusd.php", "EURUSD", FX, "/data/eurusd_link.php", EURUSD.class),
            new Screen(USDJPY.class, CHARTDATA, "/data/usdjpy.php", "USDJPY", FX, "/data/usdjpy_link.php", USDJPY.class),
            new Screen(USDCHF.class, CHARTDATA, "/data/usdchf.php", "USDCHF", FX, "/data/usdchf_link.php", USDCHF.class));

    /**
     * These have no Screen row and appear only in tests that loop over allScreens.
     */
    private static final List<Class<? extends Activity>> NOTIFICATION_SCREENS =
            Arrays.asList(Notification.class, Subscription.class, SubscriptionFB.class, checkSubscription.class);

    private Context context;
    private ConnectivityManager connectivity;

    /**
     * Keeps the application's ConnectivityManager, whose shadow each test changes to go online or
     * offline.
     */
    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * setup() runs create, start, post-create, resume and visible, so the connectivity check, the
     * page load and the toast have all happened when it returns.
     */
    private static ActivityController<? extends Activity> start(Class<? extends Activity> type) {
        return Robolectric.buildActivity(type).setup();
    }

    private static WebView webView(Activity activity) {
        return activity.findViewById(R.id.webview);
    }

    /**
     * Calls the installed client directly, as the WebView would for a link tap, and returns its
     * answer; true means the WebView does not follow the URL itself.
     */
    private static boolean tap(Activity activity, String url) {
        WebView webView = webView(activity);
        return shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url);
    }

    /** The screen that the activity started, checked to be of the expected type, run as the app runs it. */
    private static Activity handedOffTo(Activity from, Class<? extends Activity> expected) {
        // getNextStartedActivity removes the intent it returns, so a later call sees only
        // activities started afterwards.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(from + " started nothing", next);
        assertEquals(from.toString(), expected.getName(), next.getComponent().getClassName());
        assertTrue(from + " stays open", from.isFinishing());
        // The target is started with the very intent it was sent, so it receives whatever the
        // source put in it.
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /**
     * The state and the detailed state agree, both connected or both disconnected; the subtype is
     * 0 and the network is marked available.
     */
    private static NetworkInfo network(int type, boolean connected) {
        return ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                type, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
    }

    /** The launcher opens adsFBALL, which shows the ALL page, its banner and its toast. */
    @Test
    public void launcherOpensHomeScreen() {
        // The launch intent comes from the manifest, so this also checks which activity is
        // declared as the launcher.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(adsFBALL.class.getName(), launch.getComponent().getClassName());

        adsFBALL home = Robolectric.buildActivity(adsFBALL.class, launch).setup().get();

        assertEquals(FXBAR + "/v2/graph_fxbar_ALL_fb.php", shadowOf(home.webView).getLastLoadedUrl());
        assertEquals("Loading...", ShadowToast.getTextOfLatestToast());
        // The banner must be the first child of the banner container, not merely somewhere on
        // screen.
        assertSame(home.adView, ((ViewGroup) home.findViewById(R.id.banner_container)).getChildAt(0));
        assertTrue(home.adView.loaded);
    }

    /** Online, each screen puts its banner in place, installs its client, loads its page and shows its toast. */
    @Test
    public void onlineScreenShowsBannerPageAndToast() {
        for (Screen screen : SCREENS) {
            // Reset for each screen; otherwise one screen's initialisation would satisfy the check
            // for the next.
            com.google.android.gms.ads.MobileAds.started = false;
            com.facebook.ads.AudienceNetworkAds.initialized = false;
            Activity activity = start(screen.type).get();

            assertFalse(screen + " closed", activity.isFinishing());
            WebView webView = webView(activity);
            assertNotNull(screen.toString(), shadowOf(webView).getWebViewClient());
            assertEquals(screen.toString(), screen.host + screen.page, shadowOf(webView).getLastLoadedUrl());
            assertEquals(screen.toString(), screen.toast, ShadowToast.getTextOfLatestToast());

            ViewGroup container = activity.findViewById(R.id.banner_container);
            com.google.android.gms.ads.AdView admob = activity.findViewById(R.id.adView);
            // Facebook screens put one loaded banner in the container, AdMob screens send a
            // request on R.id.adView, and the rest have neither.
            if (screen.facebook()) {
                assertTrue(screen.toString(), com.facebook.ads.AudienceNetworkAds.initialized);
                assertEquals(screen.toString(), 1, container.getChildCount());
                assertTrue(screen.toString(), ((com.facebook.ads.AdView) container.getChildAt(0)).loaded);
            } else if (screen.admob()) {
                assertTrue(screen.toString(), com.google.android.gms.ads.MobileAds.started);
                assertNotNull(screen.toString(), admob.request);
            } else {
                assertEquals(screen.toString(), 0, container.getChildCount());
                assertNull(screen.toString(), admob);
            }
        }
    }

    /** The AdMob banner pauses, resumes and is cleared and destroyed with its screen; the Facebook one is destroyed. */
    @Test
    public void bannerFollowsScreenLifecycle() {
        for (Screen screen : SCREENS) {
            if (!screen.facebook() && !screen.admob()) {
                continue;
            }
            ActivityController<? extends Activity> controller = start(screen.type);
            Activity activity = controller.get();
            if (screen.admob()) {
                com.google.android.gms.ads.AdView banner = activity.findViewById(R.id.adView);
                // The extra child lets the later assertion show that onDestroy removed the
                // banner's children.
                banner.addView(new View(activity));
                controller.pause();
                assertTrue(screen.toString(), banner.paused);
                controller.resume();
                assertFalse(screen.toString(), banner.paused);
                // The controller needs pause and stop before destroy.
                controller.pause().stop().destroy();
                assertTrue(screen.toString(), banner.destroyed);
                assertEquals(screen.toString(), 0, banner.getChildCount());
            } else {
                ViewGroup container = activity.findViewById(R.id.banner_container);
                com.facebook.ads.AdView banner = (com.facebook.ads.AdView) container.getChildAt(0);
                controller.pause().stop().destroy();
                assertTrue(screen.toString(), banner.destroyed);
            }

            // The same screen then runs its whole lifecycle offline, where adView is null, and
            // passes only if no hook throws. Restoring a connected mobile network afterwards lets
            // the next screen in the loop start online.
            shadowOf(connectivity).setActiveNetworkInfo(null);
            start(screen.type).pause().resume().pause().stop().destroy();
            shadowOf(connectivity).setActiveNetworkInfo(network(ConnectivityManager.TYPE_MOBILE, true));
        }
    }

    /** A known link starts the screen it names and closes this one; a URL that differs at all loads in place. */
    @Test
    public void knownLinkOpensItsScreenAndOtherUrlsLoadInPlace() {
        for (Screen screen : SCREENS) {
            Activity activity = start(screen.type).get();
            assertTrue(screen.toString(), tap(activity, screen.host + screen.link));
            handedOffTo(activity, screen.linkTarget);

            activity = start(screen.type).get();
            // A query string breaks the exact match, so this URL must load in place with no new
            // activity and the screen must stay open.
            String other = screen.host + screen.link + "?page=2";
            assertTrue(screen.toString(), tap(activity, other));
            assertNull(screen.toString(), shadowOf(activity).getNextStartedActivity());
            assertFalse(screen.toString(), activity.isFinishing());
            assertEquals(screen.toString(), other, shadowOf(webView(activity)).getLastLoadedUrl());
        }
    }

    /**
     * Table screens first, then the notification screens.
     */
    private List<Class<? extends Activity>> allScreens() {
        List<Class<? extends Activity>> all = new ArrayList<>();
        for (Screen screen : SCREENS) {
            all.add(screen.type);
        }
        all.addAll(NOTIFICATION_SCREENS);
        return all;
    }

    /**
     * The notification screens are not in the table and fall back to NoInternet.
     */
    private Class<? extends Activity> noConnectionScreen(Class<? extends Activity> type) {
        for (Screen screen : SCREENS) {
            if (screen.type == type) {
                return screen.noConnection();
            }
        }
        return NoInternet.class;
    }

    /** With no network, each screen hands off to its no-connection screen, which shows the message, and leaves its views null. */
    @Test
    public void offlineScreenHandsOffToNoConnectionScreen() throws Exception {
        // With no active network, every screen fails its very first check.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        for (Class<? extends Activity> type : allScreens()) {
            Activity activity = start(type).get();

            Activity noConnection = handedOffTo(activity, noConnectionScreen(type));
            ViewGroup content = noConnection.findViewById(android.R.id.content);
            // The no-connection screen's first content child must be a TextView showing this text.
            assertEquals(type.getSimpleName(), "No Internet Connection", ((TextView) content.getChildAt(0)).getText().toString());
            // Reflection reads the public field. A missing webView field throws
            // NoSuchFieldException and fails the test; a missing adView field is allowed below.
            assertNull(type.getSimpleName(), type.getField("webView").get(activity));
            try {
                assertNull(type.getSimpleName(), type.getField("adView").get(activity));
            } catch (NoSuchFieldException noBanner) {
                // Screens without a banner have no adView.
            }
        }
    }

    /** The connectivity rule: only a Wi-Fi or mobile connection counts; an active network of another type alone is offline. */
    @Test
    public void onlyWifiOrMobileCountsAsOnline() {
        for (Class<? extends Activity> type : allScreens()) {
            // First case: an active Ethernet network with Wi-Fi and mobile both disconnected,
            // which must count as offline.
            shadowOf(connectivity).setActiveNetworkInfo(network(ConnectivityManager.TYPE_ETHERNET, true));
            shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, network(ConnectivityManager.TYPE_WIFI, false));
            shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, network(ConnectivityManager.TYPE_MOBILE, false));
            handedOffTo(start(type).get(), noConnectionScreen(type));

            // Second case: Wi-Fi active and connected while mobile stays disconnected; the screen
            // must stay open and load a page.
            shadowOf(connectivity).setActiveNetworkInfo(network(ConnectivityManager.TYPE_WIFI, true));
            shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, network(ConnectivityManager.TYPE_WIFI, true));
            Activity activity = start(type).get();
            assertFalse(type.getSimpleName(), activity.isFinishing());
            assertNotNull(type.getSimpleName(), shadowOf(webView(activity)).getLastLoadedUrl());
        }
    }

    /** A page load error hands off to the screen's no-connection screen. */
    @Test
    public void pageLoadErrorHandsOffToNoConnectionScreen() {
        for (Screen screen : SCREENS) {
            Activity activity = start(screen.type).get();
            WebView webView = webView(activity);
            // The arguments reach the client as given; the adsM5 and adsW1 clients pass them only
            // to super before handing off.
            shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "net::ERR_NAME_NOT_RESOLVED", screen.host + screen.page);
            handedOffTo(activity, screen.noConnection());
        }
    }

    /** The notification link opens the family's notification screen, which shows the notification page. */
    @Test
    public void notificationLinkOpensNotificationPage() {
        for (Screen screen : SCREENS) {
            Activity activity = start(screen.type).get();
            // The link is built on each screen's own host, because the clients match the full URL
            // exactly.
            assertTrue(screen.toString(), tap(activity, screen.host + "/v2/notification_fxbar_link.php"));

            Activity notification = handedOffTo(activity, screen.notification());
            assertEquals(screen.toString(), NOTIFICATION_PAGE, shadowOf(webView(notification)).getLastLoadedUrl());
        }
        // A notification screen given a chart link loads it in place instead of opening the chart
        // screen.
        Activity notification = start(Notification.class).get();
        assertTrue(tap(notification, CHARTDATA + "/v2/graph_fxbar_H1_link.php"));
        assertNull(shadowOf(notification).getNextStartedActivity());
        assertEquals(CHARTDATA + "/v2/graph_fxbar_H1_link.php", shadowOf(webView(notification)).getLastLoadedUrl());
    }

    /**
     * Sends down and then up, as a real key press would; the screens act on the down event in
     * onKeyDown.
     */
    private static void pressBack(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** Back steps back in the page while it has history; without history the screen closes. */
    @Test
    public void backKeyKeepsScreenWhilePageHasHistory() {
        for (Screen screen : SCREENS) {
            Activity activity = start(screen.type).get();
            WebView webView = webView(activity);
            // The shadow reports history, so Back must call goBack exactly once and leave the
            // screen open.
            shadowOf(webView).setCanGoBack(true);
            pressBack(activity);
            assertFalse(screen.toString(), activity.isFinishing());
            assertEquals(screen.toString(), 1, shadowOf(webView).getGoBackInvocations());

            // A new screen has no history in the shadow, so Back falls through to the base class
            // and finishes the activity.
            activity = start(screen.type).get();
            pressBack(activity);
            assertTrue(screen.toString(), activity.isFinishing());
        }
    }

    /** Each screen sets a user agent carrying its app tag, and its web settings. */
    @Test
    public void webViewCarriesAppTagAndSettings() {
        // A new WebView gives the default agent that each screen's tag is appended to.
        String defaultAgent = new WebView(context).getSettings().getUserAgentString();
        for (Screen screen : SCREENS) {
            RoboWebSettings settings = (RoboWebSettings) webView(start(screen.type).get()).getSettings();

            assertEquals(screen.toString(), defaultAgent + " " + screen.tag, settings.getUserAgentString());
            // The three inline-settings screens are checked for the default cache mode in place of
            // file access; every screen gets the checks that follow.
            if (screen.inlineSettings()) {
                assertEquals(screen.toString(), WebSettings.LOAD_DEFAULT, settings.getCacheMode());
            } else {
                assertFalse(screen.toString(), settings.getAllowFileAccess());
            }
            assertTrue(screen.toString(), settings.getJavaScriptEnabled());
            assertTrue(screen.toString(), settings.supportZoom());
            assertFalse(screen.toString(), settings.getAppCacheEnabled());
            assertFalse(screen.toString(), settings.getSaveFormData());
            assertEquals(screen.toString(), 16, settings.getDefaultFontSize());
        }
    }
}
