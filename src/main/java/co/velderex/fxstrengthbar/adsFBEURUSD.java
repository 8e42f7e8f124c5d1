/*
 * Shows a single currency-pair page in a WebView with a banner ad, and routes taps on known links
 * to the other chart, pair and subscription screens. onCreate checks connectivity first. Offline,
 * it goes straight to NoInternetFB without a notice; online, it loads the ad, configures the
 * WebView and opens the page. LinkRouterClient starts the activity mapped to each recognized
 * address and finishes this one, and loads any other address in place. A page error also leads to
 * the offline screen, and onDestroy frees the banner when one exists.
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
import common.web.view.support.WebViewSupport;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;

public class adsFBEURUSD extends AppCompatActivity {
    /**
     * Left null on the offline path, since only the connected branch of onCreate looks it up.
     */
    public WebView webView;
    /**
     * Created only on the connected path, so onDestroy must allow for null.
     */
    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        // Both conditions must hold: an active network that is up or coming up, and Wi-Fi or
        // mobile up or coming up. An active network of another type with Wi-Fi and mobile both
        // down counts as offline.
        ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        boolean connected = false;
        if (ni != null && ni.isConnectedOrConnecting()) {
            NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            connected = mobile != null && mobile.isConnectedOrConnecting() || wifi != null && wifi.isConnectedOrConnecting();
        }

        // Unlike the online path, no toast is shown here; the screen opens NoInternetFB and
        // finishes before any view or ad is created.
        if(connected == false) {
            Intent intent = new Intent(this,NoInternetFB.class);
            startActivity(intent);
            finish();
        }else {
            // The layout is set before the lookups below, which need it to find the banner
            // container and the WebView.
            setContentView(R.layout.webview);

            // The ad SDK is started before the banner is built and loaded.
            AudienceNetworkAds.initialize(this);

            adView = new AdView(this, "IMG_16_9_APP_INSTALL#YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);

            LinearLayout adContainer = findViewById(R.id.banner_container);

            // The banner is added to the layout's container before it requests an ad.
            adContainer.addView(adView);

            adView.loadAd();

            webView = findViewById(R.id.webview);
            // The built string replaces the default user agent before the first request is made.
            String UserAgent = WebViewSupport.buildUserAgent(webView, "com.example.fxsignal.eleven");
            webView.getSettings().setUserAgentString(UserAgent);
            // The returned settings object is the one further adjusted below for form data and
            // font size.
            WebSettings settings = WebViewSupport.configureSettings(webView,true, true,false,false);
            settings.setSaveFormData(false);
            // Installed before loadUrl, so links on the first page are already routed.
            webView.setWebViewClient(new LinkRouterClient());
            settings.setDefaultFontSize(16);
            webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            // loadUrl returns before the page arrives, so the pair toast below appears while
            // loading continues.
            webView.loadUrl("https://www.fxbar.example/data/eurusd.php");

            // Every long press is consumed by the listener returning true, so the WebView's own
            // long-press handling never runs.
            webView.setLongClickable(true);
            webView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });
            Toast.makeText(this, "EURUSD", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Routing uses exact string equality, so a known address with an extra query, fragment or
     * slash falls through to the in-place load. This table differs from the chart screens: plain
     * chart links lead to the non-FB screens, the fb links and the minute-chart links lead to FB
     * screens, the pair links lead to the FB pair screens, and the notification link leads to
     * SubscriptionFB. Each match starts its activity and then finishes this one.
     */
    public class LinkRouterClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Intent intent;

            if(url.equals("https://www.fxbar.example/v2/graph_fxbar_ALL_link.php")) {
                intent = new Intent(adsFBEURUSD.this, adsALL.class);
                startActivity(intent);
                finish();
            }else if(url.equals("https://www.fxbar.example/v2/graph_fxbar_H1_link.php")) {
                intent = new Intent(adsFBEURUSD.this, adsH1.class);
                startActivity(intent);
                finish();
            }else if(url.equals("https://www.fxbar.example/v2/graph_fxbar_H4_link.php")) {
                intent = new Intent(adsFBEURUSD.this, adsH4.class);
                startActivity(intent);
                finish();
            }else if(url.equals("https://www.fxbar.example/v2/graph_fxbar_H8_link.php")) {
                intent = new Intent(adsFBEURUSD.this, adsH8.class);
                startActivity(intent);
                finish();
            }else if(url.equals("https://www.fxbar.example/v2/graph_fxbar_D1_link.php")) {
                intent = new Intent(adsFBEURUSD.this, adsD1.class);
                startActivity(intent);
                finish();
            }else if(url.equals("https://www.fxbar.example/v2/graph_fxbar_W1_link.php")) {
                intent = new Intent(adsFBEURUSD.this, adsW1.class);
                startActivity(intent);
                finish();
            }else if(url.equals("https://www.fxbar.example/v2/graph_fxbar_ALL_fb_link.php")) {
                intent = new Intent(adsFBEURUSD.this, adsFBALL.class);
                startActivity(intent);
                finish();
            }else if(url.equals("https://www.fxbar.example/v2/graph_fxbar_H1_fb_link.php")) {
                intent = new Intent(adsFBEURUSD.this, adsFBH1.class);
                startActivity(intent);
                finish();
            }else if(url.equals("https://www.fxbar.example/v2/graph_fxbar_H4_fb_link.php")) {
                intent = new Intent(adsFBEURUSD.this, adsFBH4.class);
                startActivity(intent);
                finish();
            }else if(url.equals("https://www.fxbar.example/v2/graph_fxbar_H8_fb_link.php")) {
                intent = new Intent(adsFBEURUSD.this, adsFBH8.class);
                startActivity(intent);
                finish();
            }else if(url.equals("https://www.fxbar.example/v2/graph_fxbar_D1_fb_link.php")) {
                intent = new Intent(adsFBEURUSD.this, adsFBD1.class);
                startActivity(intent);
                finish();
            }else if(url.equals("https://www.fxbar.example/v2/graph_fxbar_W1_fb_link.php")) {
                intent = new Intent(adsFBEURUSD.this, adsFBW1.class);
                startActivity(intent);
                finish();
            }else if(url.equals("https://www.fxbar.example/v2/notification_fxbar_link.php")) {
                intent = new Intent(adsFBEURUSD.this, SubscriptionFB.class);
                startActivity(intent);
                finish();
            }else if(url.equals("https://www.fxbar.example/v2/graph_fxbar_M5_link.php")) {
                intent = new Intent(adsFBEURUSD.this, adsFBM5.class);
                startActivity(intent);
                finish();
            }else if(url.equals("https://www.fxbar.example/v2/graph_fxbar_M15_link.php")) {
                intent = new Intent(adsFBEURUSD.this, adsFBM15.class);
                startActivity(intent);
                finish();
            }else if(url.equals("https://www.fxbar.example/v2/graph_fxbar_M30_link.php")) {
                intent = new Intent(adsFBEURUSD.this, adsFBM30.class);
                startActivity(intent);
                finish();
            }else if(url.equals("https://www.fxbar.example/data/eurusd_link.php")) {
                // The link for this pair names this same class, so tapping it replaces the screen
                // with a fresh instance.
                intent = new Intent(adsFBEURUSD.this, adsFBEURUSD.class);
                startActivity(intent);
                finish();
            }else if(url.equals("https://www.fxbar.example/data/gbpusd_link.php")) {
                intent = new Intent(adsFBEURUSD.this, adsFBGBPUSD.class);
                startActivity(intent);
                finish();
            }else if(url.equals("https://www.fxbar.example/data/usdjpy_link.php")) {
                intent = new Intent(adsFBEURUSD.this, adsFBUSDJPY.class);
                startActivity(intent);
                finish();
            }else if(url.equals("https://www.fxbar.example/data/usdchf_link.php")) {
                intent = new Intent(adsFBEURUSD.this, adsFBUSDCHF.class);
                startActivity(intent);
                finish();
            } else {
                // Any unmatched address opens inside this WebView, and returning true reports the
                // navigation as handled.
                view.loadUrl(url);
                return true;
            }
            // Routed addresses also return true, so the WebView never loads them itself.
            return true;
        }
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Any error reported here opens NoInternetFB and closes this screen, discarding the
            // page history.
            super.onReceivedError(view, errorCode, description, failingUrl);

            Intent intent = new Intent(adsFBEURUSD.this, NoInternetFB.class);
            startActivity(intent);
            finish();
        }
    }

    /*back button goes back in the page before it closes the screen*/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the WebView has history, Back goes back a page. Without history, the
        // default handling closes the screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            // Returning true consumes the Back key, so the activity stays open.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //for facebook ads
    @Override
    public void onDestroy() {
        // The banner exists only if onCreate took the connected path; when it does, it is released
        // before the base class teardown.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
