/*
 * Shows the hourly chart page in a WebView with a Google Mobile Ads banner, in one Android screen.
 * onCreate checks connectivity first, then either switches to adsNoInternet or loads the banner
 * and the chart page. H1LinkClient watches navigation: fixed link URLs open other chart screens
 * and finish this one, page errors go to adsNoInternet, and other URLs stay in the WebView. The
 * banner is paused, resumed and destroyed along with the activity lifecycle, and Back steps
 * through page history first.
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import common.web.view.support.WebViewSupport;

public class adsH1 extends AppCompatActivity {

    /**
     * Held so the lifecycle methods can pause, resume and destroy the banner; null if onCreate
     * took the offline branch.
     */
    public com.google.android.gms.ads.AdView adView;
    /**
     * Set only when connected; the Back-key handler relies on it.
     */
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Online means an active network that is connected or connecting and, in addition, a Wi-Fi
        // or mobile network in that state.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = true;
        if (!(activeNetwork != null &&
                activeNetwork.isConnectedOrConnecting())) {
            isConnected = false;
        } else {
            NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // Example: active network present, Wi-Fi absent, mobile connecting gives false OR
            // true, so isConnected is true and the chart loads.
            isConnected = (mobileInfo != null && mobileInfo.isConnectedOrConnecting()) || (wifiInfo != null && wifiInfo.isConnectedOrConnecting());
        }
        // When offline, no layout is set and the activity finishes right after starting
        // adsNoInternet, so Back does not land on a blank screen.
        if (!isConnected) {
            Toast.makeText(adsH1.this, "No Internet Connection", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(this, adsNoInternet.class);
            startActivity(intent);
            finish();
        } else {
            setContentView(R.layout.webviewads);
            // The SDK is initialised with a listener that ignores the result; the banner request
            // below goes ahead without waiting for it.
            MobileAds.initialize(this, new OnInitializationCompleteListener() {

                public void onInitializationComplete(InitializationStatus initializationStatus) {
                    // Initialization result is not used
                }
            });

            // Unlike the Audience Network screens, the banner view is declared in the webviewads
            // layout, so it is looked up rather than created.
            adView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

            webView = findViewById(R.id.webview);
            // A custom user agent built from this WebView and the given identifier string is
            // applied before the first load.
            String ua = WebViewSupport.buildUserAgent(webView, "co.velderex.fxsignal.eleven");
            webView.getSettings().setUserAgentString(ua);

            WebSettings settings = WebViewSupport.configureSettings(webView, true, true, false, false);
            settings.setSaveFormData(false);
            // Routing is installed before loadUrl so links on the very first page are checked
            // against the table in H1LinkClient.
            webView.setWebViewClient(new H1LinkClient());
            settings.setDefaultFontSize(16);
            webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
            webView.loadUrl("https://www.chartdata.example/v2/graph_fxbar_H1_ads.php");
            webView.setLongClickable(true);
            // Consume long clicks so no context menu or text selection appears
            webView.setOnLongClickListener(new View.OnLongClickListener() {

                public boolean onLongClick(View v) {
                    return true;
                }
            });

            Toast.makeText(adsH1.this, "Hourly", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Detaches the banner's children and destroys it before the activity goes; skipped when the
     * offline branch left adView null.
     */
    public void onDestroy() {

        if (adView != null) {
            adView.removeAllViews();
            adView.destroy();
        }

        super.onDestroy();
    }

    /**
     * The banner is paused before super.onPause and resumed after super.onResume, so it stays
     * active only while the activity is in the foreground.
     */
    public void onPause() {

        if (adView != null) {
            adView.pause();
        }

        super.onPause();
    }

    public void onResume() {

        super.onResume();

        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Back steps back through pages while history exists; once the WebView is at its first page
     * the default behaviour leaves the screen.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back goes back a page while the page has history
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;

        }

        return super.onKeyDown(keyCode, event);
    }

    public class H1LinkClient extends WebViewClient {

        /**
         * A reported page error sends the user to adsNoInternet and ends this screen instead of
         * leaving an error page in the WebView.
         */
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

            super.onReceivedError(view, errorCode, description, failingUrl);

            Intent intent = new Intent(adsH1.this, adsNoInternet.class);
            startActivity(intent);
            finish();
        }

        /**
         * URLs are compared by exact string equality against a fixed list; a match starts the
         * mapped activity and finishes this one. The method returns true on every path, so
         * navigation is always handled here.
         */
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            Intent intentawal;


            // Example: the H4_ads_link URL sets the intent to adsH4, then startActivity and finish
            // below swap this screen for the H4 one.
            if (url.equals("https://www.chartdata.example/v2/graph_fxbar_ALL_fb_link.php")) {
                intentawal = new Intent(adsH1.this, adsFBALL.class);
            } else if (url.equals("https://www.chartdata.example/v2/graph_fxbar_H1_fb_link.php")) {
                intentawal = new Intent(adsH1.this, adsFBH1.class);
            } else if (url.equals("https://www.chartdata.example/v2/graph_fxbar_H4_fb_link.php")) {
                intentawal = new Intent(adsH1.this, adsFBH4.class);
            } else if (url.equals("https://www.chartdata.example/v2/graph_fxbar_H8_fb_link.php")) {
                intentawal = new Intent(adsH1.this, adsFBH8.class);
            } else if (url.equals("https://www.chartdata.example/v2/graph_fxbar_D1_fb_link.php")) {
                intentawal = new Intent(adsH1.this, adsFBD1.class);
            } else if (url.equals("https://www.chartdata.example/v2/graph_fxbar_W1_fb_link.php")) {
                intentawal = new Intent(adsH1.this, adsFBW1.class);
            } else if (url.equals("https://www.chartdata.example/v2/graph_fxbar_ALL_ads_link.php")) {
                intentawal = new Intent(adsH1.this, adsALL.class);
            } else if (url.equals("https://www.chartdata.example/v2/graph_fxbar_H1_ads_link.php")) {
                // The link for this hourly chart relaunches adsH1 and finishes the current
                // instance, rebuilding the page and banner.
                intentawal = new Intent(adsH1.this, adsH1.class);
            } else if (url.equals("https://www.chartdata.example/v2/graph_fxbar_H4_ads_link.php")) {
                intentawal = new Intent(adsH1.this, adsH4.class);
            } else if (url.equals("https://www.chartdata.example/v2/graph_fxbar_H8_ads_link.php")) {
                intentawal = new Intent(adsH1.this, adsH8.class);
            } else if (url.equals("https://www.chartdata.example/v2/graph_fxbar_D1_ads_link.php")) {
                intentawal = new Intent(adsH1.this, adsD1.class);
            } else if (url.equals("https://www.chartdata.example/v2/graph_fxbar_W1_ads_link.php")) {
                intentawal = new Intent(adsH1.this, adsW1.class);
            } else if (url.equals("https://www.chartdata.example/v2/notification_fxbar_link.php")) {
                intentawal = new Intent(adsH1.this, Subscription.class);
            } else if (url.equals("https://www.chartdata.example/v2/m5_fb_link.php")) {
                intentawal = new Intent(adsH1.this, adsFBM5.class);
            } else if (url.equals("https://www.chartdata.example/v2/m15_fb_link.php")) {
                intentawal = new Intent(adsH1.this, adsFBM15.class);
            } else if (url.equals("https://www.chartdata.example/v2/m30_fb_link.php")) {
                intentawal = new Intent(adsH1.this, adsFBM30.class);
            } else if (url.equals("https://www.chartdata.example/v2/m5_ads_link.php")) {
                intentawal = new Intent(adsH1.this, adsM5.class);
            } else if (url.equals("https://www.chartdata.example/v2/m15_ads_link.php")) {
                intentawal = new Intent(adsH1.this, adsM15.class);
            } else if (url.equals("https://www.chartdata.example/v2/m30_ads_link.php")) {
                intentawal = new Intent(adsH1.this, adsM30.class);
            } else {
                // Unlisted URLs open inside the same WebView; returning true stops the default
                // handling from taking over.
                view.loadUrl(url);
                return true;
            }
            startActivity(intentawal);
            finish();
            return true;
        }
    }
}
