/*
 * Shows the 30-minute chart page in a WebView with a banner ad, but only when a mobile or Wi-Fi
 * connection is up; otherwise it opens adsNoInternet and finishes. onCreate does all of the setup,
 * and the pause, resume and destroy callbacks pass the activity's state on to the AdView.
 * UrlRouterClient maps a fixed set of exact URLs to other activities, finishing this one, and
 * loads any other URL in the same WebView. The back key steps through the WebView's history before
 * it leaves the activity.
 */
package co.velderex.fxstrengthbar;

import android.annotation.SuppressLint;
import android.content.Context;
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

public class adsM30 extends AppCompatActivity {
    /**
     * Stays null when onCreate finds no connection, because finish() runs before the layout
     * exists; the lifecycle methods check for that case.
     */
    public AdView adView;
    public WebView webView;


    @SuppressLint("SetJavaScriptEnabled")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Continue only with an active mobile or Wi-Fi connection.
        ConnectivityManager cm = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);

        // The per-type checks only run when the active network is up; for example, an active
        // Ethernet link with Wi-Fi and mobile both down leaves connected false.
        NetworkInfo ni = cm.getActiveNetworkInfo();
        boolean connected = false;
        if (ni != null && ni.isConnectedOrConnecting()) {
            NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            // One of the two transports is enough, and a link that is still connecting is
            // accepted.
            if ((mobile != null && mobile.isConnectedOrConnecting())
                    || (wifi != null && wifi.isConnectedOrConnecting())) {
                connected = true;
            }
        }
        // This path sets no layout, leaves both view fields null, and calls finish() so that back
        // does not reach an empty screen.
        if (!connected) {
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_LONG).show();
            startActivity(new Intent(this, adsNoInternet.class));
            finish();
        } else {
            setContentView(R.layout.webviewads);

            // The empty listener means completion is not awaited, and the ad request below is sent
            // straight away.
            MobileAds.initialize(this,
                    new OnInitializationCompleteListener() {
                        @Override
                        public void onInitializationComplete(InitializationStatus initializationStatus) {
                        }
                    });

            adView = findViewById(R.id.adView);

            // Create an ad request.
            // Nothing is set on the builder, so the request carries only its defaults.
            AdRequest adRequest = new AdRequest.Builder().build();
            // Start loading the ad in the background.
            adView.loadAd(adRequest);

            String userAgent;
            webView = findViewById(R.id.webview);
            // The built string becomes the WebView's user agent for what it loads; the second
            // argument is passed through as it stands.
            userAgent = WebViewSupport.buildUserAgent(webView, "co.velderex.fxsignal.eleven");
            webView.getSettings().setUserAgentString(userAgent);

            WebSettings webSettings = WebViewSupport.configureSettings(webView, true, true, false, false);
            webSettings.setSaveFormData(false);
            // Set before the start page loads, so a failure on that first load reaches
            // onReceivedError and links on the page go through the router.
            webView.setWebViewClient(new UrlRouterClient());
            webSettings.setDefaultFontSize(16);
            webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
            webView.loadUrl("https://www.barcharts.example/v2/graph_fxbar_M30_ads.php");

            webView.setLongClickable(true);
            // Consuming the long press with true stops the WebView's own long-press handling, such
            // as text selection.
            webView.setOnLongClickListener(new View.OnLongClickListener() {
                public boolean onLongClick(View v) {
                    return true;
                }
            });

            Toast.makeText(this, "30-Minute", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * With the history used up, the key goes to the base class, whose default back handling closes
     * the activity.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes back a page while the page has history.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        // The ad pauses ahead of the base class, while onResume resumes it after the base class,
        // so the two calls mirror each other.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onDestroy() {
        // Skipped when onCreate took the offline path and adView was never assigned.
        if (adView != null) {
            // Child views are removed before adView.destroy() and before the base class tears the
            // activity down.
            adView.removeAllViews();
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Routes navigation from the page: an exact hit on one of nineteen fixed URLs launches the
     * matching activity, and any other URL loads in this WebView.
     */
    private class UrlRouterClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Intent intent;
            // String.equals needs the whole URL to match, so an added query string sends a listed
            // link to the else branch; the m30 ads link maps to adsM30 itself, so a fresh instance
            // reloads the 30-minute page while this one finishes.
            if(url.equals("https://www.barcharts.example/v2/graph_fxbar_ALL_fb_link.php"))
                intent = new Intent(adsM30.this, adsFBALL.class);
            else if (url.equals("https://www.barcharts.example/v2/graph_fxbar_H1_fb_link.php"))
                intent = new Intent(adsM30.this, adsFBH1.class);
            else if (url.equals("https://www.barcharts.example/v2/graph_fxbar_H4_fb_link.php"))
                intent = new Intent(adsM30.this, adsFBH4.class);
            else if (url.equals("https://www.barcharts.example/v2/graph_fxbar_H8_fb_link.php"))
                intent = new Intent(adsM30.this, adsFBH8.class);
            else if (url.equals("https://www.barcharts.example/v2/graph_fxbar_D1_fb_link.php"))
                intent = new Intent(adsM30.this, adsFBD1.class);
            else if (url.equals("https://www.barcharts.example/v2/graph_fxbar_W1_fb_link.php"))
                intent = new Intent(adsM30.this, adsFBW1.class);
            else if (url.equals("https://www.barcharts.example/v2/graph_fxbar_ALL_ads_link.php"))
                intent = new Intent(adsM30.this, adsALL.class);
            else if (url.equals("https://www.barcharts.example/v2/graph_fxbar_H1_ads_link.php"))
                intent = new Intent(adsM30.this, adsH1.class);
            else if (url.equals("https://www.barcharts.example/v2/graph_fxbar_H4_ads_link.php"))
                intent = new Intent(adsM30.this, adsH4.class);
            else if (url.equals("https://www.barcharts.example/v2/graph_fxbar_H8_ads_link.php"))
                intent = new Intent(adsM30.this, adsH8.class);
            else if (url.equals("https://www.barcharts.example/v2/graph_fxbar_D1_ads_link.php"))
                intent = new Intent(adsM30.this, adsD1.class);
            else if (url.equals("https://www.barcharts.example/v2/graph_fxbar_W1_ads_link.php"))
                intent = new Intent(adsM30.this, adsW1.class);
            else if (url.equals("https://www.barcharts.example/v2/notification_fxbar_link.php"))
                intent = new Intent(adsM30.this, Subscription.class);
            else if (url.equals("https://www.barcharts.example/v2/m5_fb_link.php"))
                intent = new Intent(adsM30.this, adsFBM5.class);
            else if (url.equals("https://www.barcharts.example/v2/m15_fb_link.php"))
                intent = new Intent(adsM30.this, adsFBM15.class);
            else if (url.equals("https://www.barcharts.example/v2/m30_fb_link.php"))
                intent = new Intent(adsM30.this, adsFBM30.class);
            else if (url.equals("https://www.barcharts.example/v2/m5_ads_link.php"))
                intent = new Intent(adsM30.this, adsM5.class);
            else if (url.equals("https://www.barcharts.example/v2/m15_ads_link.php"))
                intent = new Intent(adsM30.this, adsM15.class);
            else if (url.equals("https://www.barcharts.example/v2/m30_ads_link.php"))
                intent = new Intent(adsM30.this, adsM30.class);
            else {
                // Unmatched URLs load in this same WebView and add to the history that onKeyDown
                // walks back through.
                view.loadUrl(url);
                return true;
            }
            startActivity(intent);
            // Each routed launch is followed by finish(), so the new screen replaces this one
            // instead of stacking on top of it.
            finish();
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Any error reported through this callback closes the screen and opens adsNoInternet
            // instead of leaving the failed page visible.
            super.onReceivedError(view, errorCode, description, failingUrl);
            Intent intent = new Intent(adsM30.this, adsNoInternet.class);
            startActivity(intent);
            finish();
        }

    }
}
