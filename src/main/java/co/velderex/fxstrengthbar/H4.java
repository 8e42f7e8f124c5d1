/*
 * Displays the four-hour chart page in a WebView when a Wi-Fi or mobile connection is up, and
 * otherwise starts NoInternet and closes. onCreate checks connectivity, configures the WebView,
 * attaches NavigationWebViewClient and loads the start page. The client recognises only four exact
 * link addresses, replacing this screen with the matching one, and loads everything else in place.
 * Load errors go to NoInternet, and onKeyDown steps back through WebView history on Back.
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

public class H4 extends AppCompatActivity {
    public WebView webView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        boolean haveConnectedWifi = false;
        boolean haveConnectedMobile = false;
        boolean haveConnected_conn = false;

        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // Null here means no default network, which the following guard counts as offline.
        NetworkInfo active_conn = cm.getActiveNetworkInfo();

        if (active_conn != null && active_conn.isConnectedOrConnecting()) {

            NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            if (mobile != null && mobile.isConnectedOrConnecting())
                haveConnectedMobile = true;
            if (wifi != null && wifi.isConnectedOrConnecting())
                haveConnectedWifi = true;

            // Example: Wi-Fi null and mobile connecting gives true; a default network of any other
            // type gives false.
            haveConnected_conn = haveConnectedWifi || haveConnectedMobile;
        }

        if (haveConnected_conn == false) {
            Intent intent = new Intent(H4.this, NoInternet.class);
            startActivity(intent);
            // Finishing keeps this activity, which never set a layout, off the back stack behind
            // the offline screen.
            finish();
        }
        else {
            setContentView(R.layout.webview);
            webView = findViewById(R.id.webview);

            // Set before loadUrl so the start page request already uses this user agent.
            String ua = WebViewSupport.buildUserAgent(webView,"co.example.fxsignal.eleven");
            webView.getSettings().setUserAgentString(ua);

            WebSettings webSettings = WebViewSupport.configureSettings(webView, true,true,false,false);


            webSettings.setSaveFormData(false);
            // Attached before the first load so errors on the start page already reach
            // onReceivedError.
            webView.setWebViewClient(new NavigationWebViewClient());
            webSettings.setDefaultFontSize(16);
            webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

            webView.loadUrl("https://www.chartdata.example/v2/graph_fxbar_H4_2.php");

            // Disable long clicking on WebView
            webView.setLongClickable(true);
            // Returning true consumes the long press and suppresses the WebView's default
            // long-press actions.
            webView.setOnLongClickListener(new View.OnLongClickListener() {
                public boolean onLongClick(View v) {
                    return true;
                }
            });

            Toast.makeText(this, "Loading...", Toast.LENGTH_LONG).show();

        }
    }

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
    public class NavigationWebViewClient extends WebViewClient {

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Moves to NoInternet and finishes, so Back from there does not reopen the failed
            // page.
            Intent intent = new Intent(H4.this, NoInternet.class);
            startActivity(intent);
            finish();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Intent myIntent;
            // Only four addresses are routed here, compared by exact string equality; any other
            // link, including other timeframe links, reaches the final branch and loads in this
            // WebView.
            if (url.equals("https://www.chartdata.example/v2/graph_fxbar_ALL_link.php")) {
                myIntent = new Intent(H4.this, ALL.class);
            } else if (url.equals("https://www.chartdata.example/v2/graph_fxbar_H4_link.php")) {
                // The four-hour link restarts H4 and finishes this instance, reloading the start
                // page with empty history.
                myIntent = new Intent(H4.this, H4.class);
            } else if (url.equals("https://www.chartdata.example/v2/notification_fxbar_link.php")) {
                myIntent = new Intent(H4.this, Notification.class);
            } else if (url.equals("https://www.chartdata.example/v2/graph_fxbar_M5_link.php")) {
                myIntent = new Intent(H4.this, M5.class);
            } else {
                // Returning true after loading the link here stops the WebView from loading it a
                // second time.
                view.loadUrl(url);
                return true;
            }
            startActivity(myIntent);
            // Finishing after the launch replaces this screen instead of stacking on it.
            finish();
            return true;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes back a page while the WebView has history
        if(keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            // Consumed only while there is history; otherwise Back falls through and closes the
            // activity.
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
