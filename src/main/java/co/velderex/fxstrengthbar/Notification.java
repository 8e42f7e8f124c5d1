/*
 * Runs the same Wi-Fi-or-mobile check as the chart screens, then either starts NoInternet and
 * finishes or loads one remote page in a WebView. Unlike them it maps no links to native screens,
 * shows no toast, and leaves back and long press to the default handling.
 */
package co.velderex.fxstrengthbar;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import common.web.view.support.WebViewSupport;

/**
 * Shows the notification page in a WebView, or hands off to NoInternet when no Wi-Fi or mobile
 * connection is found. Links on the page load in the same WebView.
 */
public class Notification extends AppCompatActivity {
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Starts false, so a missing or idle default network leads to the NoInternet path.
        boolean haveConnected_conn = false;

        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo active_conn = cm.getActiveNetworkInfo();

        if (active_conn != null && active_conn.isConnectedOrConnecting()) {
            NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // Either type is enough: for example, Wi-Fi null on a device without it and mobile
            // connected gives false || true, which is true.
            haveConnected_conn = (wifi != null && wifi.isConnectedOrConnecting())
                    || (mobile != null && mobile.isConnectedOrConnecting());
        }

        if (haveConnected_conn == false) {
            Intent intent = new Intent(this, NoInternet.class);
            startActivity(intent);
            // finish() does not end onCreate; the page setup is skipped only because it is in the
            // else branch.
            finish();
        }
        else {
            setContentView(R.layout.webview);
            webView = findViewById(R.id.webview);

            String ua = WebViewSupport.buildUserAgent(webView, "co.example.fxsignal.eleven");
            webView.getSettings().setUserAgentString(ua);

            WebSettings webSettings = WebViewSupport.configureSettings(webView, true, true, false, false);
            webSettings.setSaveFormData(false);
            // Every link, whatever its URL, loads in this same WebView; returning true stops the
            // WebView from loading it a second time.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }
            });
            webSettings.setDefaultFontSize(16);
            webView.loadUrl("https://www.chartdata.example/v2/notification_fxbar.php");
        }
    }
}
