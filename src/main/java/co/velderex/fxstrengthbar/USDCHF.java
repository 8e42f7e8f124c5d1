/*
 * Checks for a Wi-Fi or mobile connection when created and either replaces itself with
 * NoInternetMajor or shows one pair page in a WebView. onCreate prepares the user agent, settings,
 * NavigationWebViewClient and a long-press listener, then loads the page. From then on the client
 * routes a fixed list of link URLs to native screens, each start followed by finish, loads every
 * other URL in place, and sends load errors to NoInternetMajor. onKeyDown lets back walk the page
 * history before the default handling closes the screen.
 */
package co.velderex.fxstrengthbar;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import common.web.view.support.WebViewSupport;

/**
 * Shows the USDCHF page in a WebView, or hands off to NoInternetMajor when no Wi-Fi or mobile
 * connection is found.
 */
public class USDCHF extends AppCompatActivity {
    /**
     * Assigned only on the connected path of onCreate and read by onKeyDown for back navigation.
     */
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // All three flags start false, so skipping the checks below means the NoInternetMajor
        // hand-off.
        boolean haveConnectedWifi = false;
        boolean haveConnectedMobile = false;
        boolean haveConnected_conn = false;

        // getSystemService(String) returns Object, so the cast is required; the same manager
        // answers the default-network and per-type lookups.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // This is null when there is no default network, so the null check must come before any
        // use.
        NetworkInfo active_conn = cm.getActiveNetworkInfo();

        // Only Wi-Fi and mobile count. An active network of any other type leaves
        // haveConnected_conn false.
        if (active_conn != null && active_conn.isConnectedOrConnecting()) {

            // getNetworkInfo returns null for a type the device does not have, so both results are
            // null-checked.
            NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            // A network still connecting counts the same as one already connected.
            if (mobile != null && mobile.isConnectedOrConnecting())
                haveConnectedMobile = true;
            if (wifi != null && wifi.isConnectedOrConnecting())
                haveConnectedWifi = true;

            // For example, Wi-Fi connected with mobile off gives true.
            haveConnected_conn = haveConnectedWifi || haveConnectedMobile;
        }

        // Finishing right after the hand-off keeps this empty screen off the back stack. webView
        // stays null on this path.
        if (haveConnected_conn == false) {
            // The intent carries no extras, so NoInternetMajor cannot tell a failed check from a
            // load error.
            Intent intent = new Intent(this, NoInternetMajor.class);
            startActivity(intent);
            finish();
        }
        else {
            // The webview layout must contain a view with id webview, or the lookup below returns
            // null.
            setContentView(R.layout.webview);
            webView = findViewById(R.id.webview);

            // This is set before the first loadUrl so the initial request already carries this
            // user agent.
            String ua = WebViewSupport.buildUserAgent(webView,"co.example.fxsignal.eleven");
            webView.getSettings().setUserAgentString(ua);

            // The returned WebSettings is kept so the form-data and font-size calls below act on
            // the same settings the helper prepared.
            WebSettings webSettings = WebViewSupport.configureSettings(webView, true,true,false,false);



            webSettings.setSaveFormData(false);
            // The client is installed before loadUrl so errors and link taps on the first page go
            // through it.
            webView.setWebViewClient(new NavigationWebViewClient());
            // Only affects pages without their own font size; the setting accepts 1 to 72.
            webSettings.setDefaultFontSize(16);
            // Overlay scroll bars draw inside the padding on top of the content and take no layout
            // width.
            webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
            webView.loadUrl("https://www.chartdata.example/data/usdchf.php");

            // Disable long clicking on WebView
            webView.setLongClickable(true);
            // Returning true consumes every long press, so the WebView's own long-press handling
            // never runs.
            webView.setOnLongClickListener(new View.OnLongClickListener() {
                public boolean onLongClick(View v) {
                    return true;
                }
            });

            // Shown right after the load is requested, not after the page finishes.
            Toast.makeText(this, "USDCHF", Toast.LENGTH_LONG).show();

        }
    }
    /**
     * The lifecycle overrides only forward to the superclass and add nothing.
     */
    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    /**
     * Maps known link URLs to native screens and keeps every other URL in this WebView. Every path
     * returns true, so the WebView never navigates on its own.
     */
    public class NavigationWebViewClient extends WebViewClient {

        /**
         * Runs for errors the WebView reports through this callback, after the superclass
         * handling.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Any reported load error replaces this screen with NoInternetMajor.
            Intent intent = new Intent(USDCHF.this, NoInternetMajor.class);
            // The NoInternetMajor start is requested before finish closes this screen.
            startActivity(intent);
            finish();
        }

        /**
         * For example, a tap on the GBPUSD data link gives url equal to gbpusd_link.php, the
         * matching branch builds an intent for GBPUSD, and the lines after the chain start it and
         * finish USDCHF.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every branch assigns it and the fallback returns early, so it is always set when
            // startActivity runs.
            Intent myIntent;
            // Matching uses exact string equality. A URL with a query string, a trailing slash or
            // another scheme misses every branch and loads in place.
            if (url.equals("https://www.chartdata.example/v2/graph_fxbar_ALL_link.php")) {
                // Here the plain graph links open the ads-prefixed screens, while M5 and M30 send
                // the same URLs to the unprefixed ones.
                myIntent = new Intent(USDCHF.this, adsALL.class);
            } else if (url.equals("https://www.chartdata.example/v2/graph_fxbar_H1_link.php")) {
                myIntent = new Intent(USDCHF.this, adsH1.class);
            } else if (url.equals("https://www.chartdata.example/v2/graph_fxbar_H4_link.php")) {
                myIntent = new Intent(USDCHF.this, adsH4.class);
            } else if (url.equals("https://www.chartdata.example/v2/graph_fxbar_H8_link.php")) {
                myIntent = new Intent(USDCHF.this, adsH8.class);
            } else if (url.equals("https://www.chartdata.example/v2/graph_fxbar_D1_link.php")) {
                myIntent = new Intent(USDCHF.this, adsD1.class);
            } else if (url.equals("https://www.chartdata.example/v2/graph_fxbar_W1_link.php")) {
                myIntent = new Intent(USDCHF.this, adsW1.class);
            } else if (url.equals("https://www.chartdata.example/v2/graph_fxbar_ALL_fb_link.php")) {
                myIntent = new Intent(USDCHF.this, adsFBALL.class);
            } else if (url.equals("https://www.chartdata.example/v2/graph_fxbar_H1_fb_link.php")) {
                myIntent = new Intent(USDCHF.this, adsFBH1.class);
            } else if (url.equals("https://www.chartdata.example/v2/graph_fxbar_H4_fb_link.php")) {
                myIntent = new Intent(USDCHF.this, adsFBH4.class);
            } else if (url.equals("https://www.chartdata.example/v2/graph_fxbar_H8_fb_link.php")) {
                myIntent = new Intent(USDCHF.this, adsFBH8.class);
            } else if (url.equals("https://www.chartdata.example/v2/graph_fxbar_D1_fb_link.php")) {
                myIntent = new Intent(USDCHF.this, adsFBD1.class);
            } else if (url.equals("https://www.chartdata.example/v2/graph_fxbar_W1_fb_link.php")) {
                myIntent = new Intent(USDCHF.this, adsFBW1.class);
            } else if (url.equals("https://www.chartdata.example/v2/notification_fxbar_link.php")) {
                // The notification link goes to checkSubscription here, not straight to
                // Notification as in M5 and M30.
                myIntent = new Intent(USDCHF.this, checkSubscription.class);
            } else if (url.equals("https://www.chartdata.example/v2/graph_fxbar_M5_link.php")) {
                // The minute links open the same M5, M15 and M30 screens as in the chart screens.
                myIntent = new Intent(USDCHF.this, M5.class);
            } else if (url.equals("https://www.chartdata.example/v2/graph_fxbar_M15_link.php")) {
                myIntent = new Intent(USDCHF.this, M15.class);
            } else if (url.equals("https://www.chartdata.example/v2/graph_fxbar_M30_link.php")) {
                myIntent = new Intent(USDCHF.this, M30.class);
            } else if (url.equals("https://www.chartdata.example/data/eurusd_link.php")) {
                // The data links switch between pair screens, each match replacing this one.
                myIntent = new Intent(USDCHF.this, EURUSD.class);
            } else if (url.equals("https://www.chartdata.example/data/gbpusd_link.php")) {
                myIntent = new Intent(USDCHF.this, GBPUSD.class);
            } else if (url.equals("https://www.chartdata.example/data/usdjpy_link.php")) {
                myIntent = new Intent(USDCHF.this, USDJPY.class);
            } else if (url.equals("https://www.chartdata.example/data/usdchf_link.php")) {
                // USDCHF's own link starts a new USDCHF and finishes this one, so onCreate runs
                // again, connection check included.
                myIntent = new Intent(USDCHF.this, USDCHF.class);
            } else {
                // Returning true after loading keeps the WebView from loading the same URL a
                // second time.
                view.loadUrl(url);
                return true;
            }
            // Finishing after the start makes the target replace this screen instead of stacking
            // on it.
            startActivity(myIntent);
            finish();
            return true;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes back a page while the WebView has history
        if(keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            // Only pages loaded in this WebView are in its history; intercepted links opened other
            // screens and never entered it.
            webView.goBack();
            return true;
        }
        // With no history, or for any key other than back, the default Activity handling runs, so
        // back leaves the screen.
        return super.onKeyDown(keyCode, event);
    }
}
