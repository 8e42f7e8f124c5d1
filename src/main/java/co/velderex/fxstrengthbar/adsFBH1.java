/*
 * Shows the hourly chart page in a WebView under an Audience Network banner, and sends the user to
 * NoInternetFB with a toast when no Wi-Fi or mobile network is up. UrlRouterClient compares each
 * tapped URL with a fixed list of link pages. On a match it starts that activity and finishes this
 * one; any other URL loads in the same WebView. A load error also leaves for NoInternetFB. The
 * adView and webView fields are set only when onCreate finds a network, and onDestroy and
 * onKeyDown use them later.
 */
package co.velderex.fxstrengthbar;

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
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AudienceNetworkAds;

import common.web.view.support.WebViewSupport;

public class adsFBH1 extends AppCompatActivity {

    /**
     * Left null on the offline path of onCreate, hence the check in onDestroy.
     */
    public com.facebook.ads.AdView adView;
    public WebView webView;

    public class UrlRouterClient extends WebViewClient {
        /**
         * Every error reported here swaps this screen for NoInternetFB and finishes it, so back
         * does not return to the failed page.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            Intent intent = new Intent(adsFBH1.this, NoInternetFB.class);
            startActivity(intent);
            finish();

        }

        /**
         * Only exact string matches are routed; a URL that differs even by a query string loads in
         * place. Returning true in both paths keeps all navigation under this method's control.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Intent intent;

            // The fb link pages open adsFB* screens and the ads link pages below open ads*
            // screens; for example the D1 fb link opens adsFBD1 and the D1 ads link opens adsD1.
            if (url.equals("https://www.charts.example/v2/graph_fxbar_ALL_fb_link.php")) {
                intent = new Intent(adsFBH1.this, adsFBALL.class);
            } else if (url.equals("https://www.charts.example/v2/graph_fxbar_H1_fb_link.php")) {
                // This targets the same class, so the tap restarts the screen through a new
                // onCreate, network check included.
                intent = new Intent(adsFBH1.this, adsFBH1.class);
            } else if (url.equals("https://www.charts.example/v2/graph_fxbar_H4_fb_link.php")) {
                intent = new Intent(adsFBH1.this, adsFBH4.class);
            } else if (url.equals("https://www.charts.example/v2/graph_fxbar_H8_fb_link.php")) {
                intent = new Intent(adsFBH1.this, adsFBH8.class);
            } else if (url.equals("https://www.charts.example/v2/graph_fxbar_D1_fb_link.php")) {
                intent = new Intent(adsFBH1.this, adsFBD1.class);
            } else if (url.equals("https://www.charts.example/v2/graph_fxbar_W1_fb_link.php")) {
                intent = new Intent(adsFBH1.this, adsFBW1.class);
            }
            else if (url.equals("https://www.charts.example/v2/graph_fxbar_ALL_ads_link.php")) {
                intent = new Intent(adsFBH1.this, adsALL.class);
            } else if (url.equals("https://www.charts.example/v2/graph_fxbar_H1_ads_link.php")) {
                intent = new Intent(adsFBH1.this, adsH1.class);
            } else if (url.equals("https://www.charts.example/v2/graph_fxbar_H4_ads_link.php")) {
                intent = new Intent(adsFBH1.this, adsH4.class);
            } else if (url.equals("https://www.charts.example/v2/graph_fxbar_H8_ads_link.php")) {
                intent = new Intent(adsFBH1.this, adsH8.class);
            } else if (url.equals("https://www.charts.example/v2/graph_fxbar_D1_ads_link.php")) {
                intent = new Intent(adsFBH1.this, adsD1.class);
            } else if (url.equals("https://www.charts.example/v2/graph_fxbar_W1_ads_link.php")) {
                intent = new Intent(adsFBH1.this, adsW1.class);
            } else if (url.equals("https://www.charts.example/v2/notification_fxbar_link.php")) {
                intent = new Intent(adsFBH1.this, Subscription.class);
            }
            else if (url.equals("https://www.charts.example/v2/m5_fb_link.php")) {
                intent = new Intent(adsFBH1.this, adsFBM5.class);
            } else if (url.equals("https://www.charts.example/v2/m15_fb_link.php")) {
                intent = new Intent(adsFBH1.this, adsFBM15.class);
            } else if (url.equals("https://www.charts.example/v2/m30_fb_link.php")) {
                intent = new Intent(adsFBH1.this, adsFBM30.class);
            }  else if (url.equals("https://www.charts.example/v2/m5_ads_link.php")) {
                intent = new Intent(adsFBH1.this, adsM5.class);
            } else if (url.equals("https://www.charts.example/v2/m15_ads_link.php")) {
                intent = new Intent(adsFBH1.this, adsM15.class);
            } else if (url.equals("https://www.charts.example/v2/m30_ads_link.php")) {
                intent = new Intent(adsFBH1.this, adsM30.class);
            } else {
                view.loadUrl(url);
                return true;
            }

            // The router finishes this screen after each start, so it does not stay beneath the
            // target.
            startActivity(intent);
            finish();
            return true;
        }
    }

    /**
     * Takes one of two exclusive paths: offline it shows a toast and leaves for NoInternetFB
     * without any layout; online it builds the banner and WebView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Online only when the active network is up and it is Wi-Fi or mobile
        ConnectivityManager connec = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo active = connec.getActiveNetworkInfo();
        boolean isConnected = false;
        if (active != null && active.isConnectedOrConnecting()) {
            NetworkInfo wifi = connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobile = connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // Read as (mobile up) or (Wi-Fi up), because && binds tighter than ||; for example
            // Wi-Fi connecting with mobile null still counts as online.
            if (mobile != null && mobile.isConnectedOrConnecting() || (wifi != null && wifi.isConnectedOrConnecting()))
                isConnected = true;
        }

        if (!isConnected) {
            Toast.makeText(adsFBH1.this, "No Internet Connection", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(adsFBH1.this, NoInternetFB.class);
            startActivity(intent);
            finish();
        } else {
            // The webviewadsfb layout must be set before banner_container and webview are looked
            // up in it.
            setContentView(R.layout.webviewadsfb);
            AudienceNetworkAds.initialize(this);

            // The ad library is initialised on the previous line, before this 50dp banner is
            // created, added and told to load.
            adView = new com.facebook.ads.AdView(adsFBH1.this, "YOUR_PLACEMENT_ID", com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            LinearLayout adContainer = findViewById(R.id.banner_container);
            adContainer.addView(adView);
            adView.loadAd();

            webView = findViewById(R.id.webview);
            String userAgent = WebViewSupport.buildUserAgent(webView, "co.velderex.fxsignal.eleven");
            webView.getSettings().setUserAgentString(userAgent);

            WebSettings webSettings = WebViewSupport.configureSettings(webView, true, true, false, false);

            // Settings changed after configureSettings override whatever it applied.
            webSettings.setSaveFormData(false);

            // Installed ahead of loadUrl so the first page's errors and link taps go through the
            // router.
            webView.setWebViewClient(new UrlRouterClient());
            webSettings.setDefaultFontSize(16);
            webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            webView.loadUrl("https://www.charts.example/v2/graph_fxbar_H1_fb.php");

            webView.setLongClickable(true);
            // Consumes every long press so it goes no further.
            webView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });
            Toast.makeText(this, "Hourly", Toast.LENGTH_LONG).show();
        }
    }


    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key goes back a page while the page has history
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            }

            // With no history left, back falls to the activity's default handling, as other keys
            // do.
            return super.onKeyDown(keyCode, event);
        }

        return super.onKeyDown(keyCode, event);
    }
}
