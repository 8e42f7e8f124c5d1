/*
 * Checks for a Wi-Fi or mobile connection at creation, then either forwards to NoInternet or loads
 * the 15-minute chart page into a WebView. The page path configures the WebView in order: user
 * agent, settings, then the inner NavigationWebViewClient, all before the first load. The client
 * then handles every navigation. Listed link URLs start a native screen and finish this one, other
 * URLs load in place, and a load error replaces the screen with NoInternet. onKeyDown shares the
 * webView field to step back through pages on Back.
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
 * Shows the 15-minute page in a WebView, or hands off to NoInternet when no Wi-Fi or mobile
 * connection is found.
 */
public class M15 extends AppCompatActivity {
    /**
     * Only the page path of onCreate sets this; onKeyDown reads it for page history.
     */
    public WebView webView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The flags start false, so a missing or idle active network leads to NoInternet.
        boolean haveConnectedWifi = false;
        boolean haveConnectedMobile = false;
        boolean haveConnected_conn = false;

        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // This is null when there is no default network, so it is checked before use.
        NetworkInfo active_conn = cm.getActiveNetworkInfo();

        // An active network that is neither Wi-Fi nor mobile leaves haveConnected_conn false.
        if (active_conn != null && active_conn.isConnectedOrConnecting()) {

            // Both types are looked up separately, and a type the device lacks comes back null,
            // hence the null checks.
            NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            // A network still in the middle of connecting already counts as available.
            if (mobile != null && mobile.isConnectedOrConnecting())
                haveConnectedMobile = true;
            if (wifi != null && wifi.isConnectedOrConnecting())
                haveConnectedWifi = true;

            // Example: both Wi-Fi and mobile connected gives true || true, which is true; both off
            // gives false.
            haveConnected_conn = haveConnectedWifi || haveConnectedMobile;
        }

        // webView is assigned only in the else branch, so it stays null after this hand-off.
        if (haveConnected_conn == false) {
            Intent intent = new Intent(this, NoInternet.class);
            startActivity(intent);
            // Finishing after the start keeps this empty activity off the back stack, so Back from
            // NoInternet does not come here.
            finish();
        }
        else {
            // findViewById below only works after this content view is set.
            setContentView(R.layout.webview);
            webView = findViewById(R.id.webview);

            // This is set before the first loadUrl so the initial request carries this user agent.
            String ua = WebViewSupport.buildUserAgent(webView,"co.example.fxsignal.eleven");
            webView.getSettings().setUserAgentString(ua);

            // The returned settings object is the one the next calls change further.
            WebSettings webSettings = WebViewSupport.configureSettings(webView, true,true,false,false);


            // Page form entries are not remembered by the WebView.
            webSettings.setSaveFormData(false);
            // The client is installed before loadUrl so the first page's errors and links go
            // through it.
            webView.setWebViewClient(new NavigationWebViewClient());
            // Text without a page-defined size renders at 16.
            webSettings.setDefaultFontSize(16);
            // Scrollbars overlay the content inside the padding, so they need no layout width.
            webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

            // The only direct load in onCreate; later pages come through the client or through
            // Back.
            webView.loadUrl("https://www.chartdata.example/v2/graph_fxbar_M15_2.php");

            // Disable long clicking on WebView
            webView.setLongClickable(true);
            // Returning true consumes every long press.
            webView.setOnLongClickListener(new View.OnLongClickListener() {
                public boolean onLongClick(View v) {
                    return true;
                }
            });

            // Shown each time the page path runs, including a restart through the 15-minute link.
            Toast.makeText(this, "15-Minute", Toast.LENGTH_LONG).show();

        }
    }

    /**
     * This override and the next two only call through to AppCompatActivity.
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
     * Plain link URLs open the screens without the ads prefix, and the _fb_ links open the adsFB
     * screens. Every path returns true.
     */
    public class NavigationWebViewClient extends WebViewClient {

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Any reported load error swaps this screen for NoInternet.
            Intent intent = new Intent(M15.this, NoInternet.class);
            startActivity(intent);
            // Finishing makes Back from NoInternet skip the page that failed to load.
            finish();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Each matching branch assigns this, and the else branch returns before any read.
            Intent myIntent;
            // Matching uses exact string equality, so any variation of a URL falls through and
            // loads in place.
            if (url.equals("https://www.chartdata.example/v2/graph_fxbar_ALL_link.php")) {
                myIntent = new Intent(M15.this, ALL.class);
            } else if (url.equals("https://www.chartdata.example/v2/graph_fxbar_H1_link.php")) {
                myIntent = new Intent(M15.this, H1.class);
            } else if (url.equals("https://www.chartdata.example/v2/graph_fxbar_H4_link.php")) {
                myIntent = new Intent(M15.this, H4.class);
            } else if (url.equals("https://www.chartdata.example/v2/graph_fxbar_H8_link.php")) {
                myIntent = new Intent(M15.this, H8.class);
            } else if (url.equals("https://www.chartdata.example/v2/graph_fxbar_D1_link.php")) {
                myIntent = new Intent(M15.this, D1.class);
            } else if (url.equals("https://www.chartdata.example/v2/graph_fxbar_W1_link.php")) {
                myIntent = new Intent(M15.this, W1.class);
            } else if (url.equals("https://www.chartdata.example/v2/graph_fxbar_ALL_fb_link.php")) {
                // The _fb_ links open separate activities for the same timeframes as the plain
                // links.
                myIntent = new Intent(M15.this, adsFBALL.class);
            } else if (url.equals("https://www.chartdata.example/v2/graph_fxbar_H1_fb_link.php")) {
                myIntent = new Intent(M15.this, adsFBH1.class);
            } else if (url.equals("https://www.chartdata.example/v2/graph_fxbar_H4_fb_link.php")) {
                myIntent = new Intent(M15.this, adsFBH4.class);
            } else if (url.equals("https://www.chartdata.example/v2/graph_fxbar_H8_fb_link.php")) {
                myIntent = new Intent(M15.this, adsFBH8.class);
            } else if (url.equals("https://www.chartdata.example/v2/graph_fxbar_D1_fb_link.php")) {
                myIntent = new Intent(M15.this, adsFBD1.class);
            } else if (url.equals("https://www.chartdata.example/v2/graph_fxbar_W1_fb_link.php")) {
                myIntent = new Intent(M15.this, adsFBW1.class);
            } else if (url.equals("https://www.chartdata.example/v2/notification_fxbar_link.php")) {
                // This link opens the Notification screen rather than a chart.
                myIntent = new Intent(M15.this, Notification.class);
            } else if (url.equals("https://www.chartdata.example/v2/graph_fxbar_M5_link.php")) {
                myIntent = new Intent(M15.this, M5.class);
            } else if (url.equals("https://www.chartdata.example/v2/graph_fxbar_M15_link.php")) {
                // The link to this same page starts a fresh M15 and finishes this one, so the page
                // reloads with no history.
                myIntent = new Intent(M15.this, M15.class);
            } else if (url.equals("https://www.chartdata.example/v2/graph_fxbar_M30_link.php")) {
                // A URL matches at most one branch, so the order of the checks does not change the
                // target.
                myIntent = new Intent(M15.this, M30.class);
            } else {
                // Returning true after loading stops the WebView from loading the URL a second
                // time.
                view.loadUrl(url);
                return true;
            }
            // Finishing makes the target replace this screen rather than stack on it.
            startActivity(myIntent);
            finish();
            return true;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes back a page while the WebView has history
        if(keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            // Returning true consumes the key and keeps the activity open. Example: after one
            // in-page link, the first Back returns to the chart page and the second reaches super.
            return true;
        }
        // With no history left, the default key handling runs and the screen is left.
        return super.onKeyDown(keyCode, event);
    }
}
