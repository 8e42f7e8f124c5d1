/*
 * Shows a web-hosted chart page in a WebView beneath a banner ad, and turns taps on known links
 * into switches to other screens. onCreate checks the network first. Without a Wi-Fi or mobile
 * connection it hands off to NoInternetFB and finishes; otherwise it builds the ad and the
 * WebView. LinkRouterClient compares each address the page opens against a fixed set: a match
 * starts the mapped activity and finishes this one, and anything else loads in the same WebView. A
 * load error also leads to NoInternetFB, Back walks the page history before leaving, and onDestroy
 * releases the banner.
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

public class adsFBALL extends AppCompatActivity {
    /**
     * Assigned only on the connected path of onCreate, so it stays null when the screen closes at
     * once for lack of a network.
     */
    public WebView webView;
    /**
     * Created only when a connection was found, which is why onDestroy checks it for null before
     * destroying it.
     */
    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        // Counts as connected only when an active network is up or coming up and, in addition, the
        // Wi-Fi or mobile network is up or coming up; an active network of any other type leaves
        // connected false.
        ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        boolean connected = false;
        if (ni != null && ni.isConnectedOrConnecting()) {
            NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            connected = mobile != null && mobile.isConnectedOrConnecting() || wifi != null && wifi.isConnectedOrConnecting();
        }

        // Offline path: show a notice, open the offline screen and finish, so no layout, ad or
        // WebView is set up at all.
        if(connected == false) {
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(this,NoInternetFB.class);
            startActivity(intent);
            finish();
        }else {
            // The layout must be set before the findViewById calls below, which otherwise find no
            // banner container or WebView.
            setContentView(R.layout.webviewadsfb);

            // The ad SDK is initialized before the banner is created and asked to load.
            AudienceNetworkAds.initialize(this);

            adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);

            LinearLayout adContainer = findViewById(R.id.banner_container);

            // The banner joins the container from the layout first, then requests its ad.
            adContainer.addView(adView);

            adView.loadAd();

            webView = findViewById(R.id.webview);
            // The string built by WebViewSupport replaces the WebView's default user agent before
            // any page is requested.
            String UserAgent = WebViewSupport.buildUserAgent(webView, "com.example.fxsignal.eleven");
            webView.getSettings().setUserAgentString(UserAgent);
            // configureSettings hands back the WebView's settings object, which the following
            // lines adjust further, including turning off saved form data.
            WebSettings settings = WebViewSupport.configureSettings(webView,true, true,false,false);
            settings.setSaveFormData(false);
            // The router is installed before loadUrl, so link taps on the first page already pass
            // through it.
            webView.setWebViewClient(new LinkRouterClient());
            settings.setDefaultFontSize(16);
            webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            // loadUrl returns before the page arrives, so the Loading toast below is shown while
            // loading is still under way.
            webView.loadUrl("https://www.fxbar.example/v2/graph_fxbar_ALL_fb.php");

            // The listener returns true and so consumes every long press; the WebView's own
            // long-press handling, such as text selection, never runs.
            webView.setLongClickable(true);
            webView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });
            Toast.makeText(this, "Loading...", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Routing uses exact string equality: a known address with an added query string, fragment,
     * trailing slash or other scheme misses every branch and loads in place. Each match starts its
     * activity before finishing this one, so Back from the new screen does not come back here. The
     * first branch names this same class, which replaces the screen with a fresh instance.
     */
    public class LinkRouterClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Intent intent;

            if(url.equals("https://www.fxbar.example/v2/graph_fxbar_ALL_fb_link.php")) {
                intent = new Intent(adsFBALL.this, adsFBALL.class);
                startActivity(intent);
                finish();
            }else if(url.equals("https://www.fxbar.example/v2/graph_fxbar_H1_fb_link.php")) {
                intent = new Intent(adsFBALL.this, adsFBH1.class);
                startActivity(intent);
                finish();
            }else if(url.equals("https://www.fxbar.example/v2/graph_fxbar_H4_fb_link.php")) {
                intent = new Intent(adsFBALL.this, adsFBH4.class);
                startActivity(intent);
                finish();
            }else if(url.equals("https://www.fxbar.example/v2/graph_fxbar_H8_fb_link.php")) {
                intent = new Intent(adsFBALL.this, adsFBH8.class);
                startActivity(intent);
                finish();
            }else if(url.equals("https://www.fxbar.example/v2/graph_fxbar_D1_fb_link.php")) {
                intent = new Intent(adsFBALL.this, adsFBD1.class);
                startActivity(intent);
                finish();
            }else if(url.equals("https://www.fxbar.example/v2/graph_fxbar_W1_fb_link.php")) {
                intent = new Intent(adsFBALL.this, adsFBW1.class);
                startActivity(intent);
                finish();
            }else if(url.equals("https://www.fxbar.example/v2/graph_fxbar_ALL_ads_link.php")) {
                intent = new Intent(adsFBALL.this, adsALL.class);
                startActivity(intent);
                finish();
            }else if(url.equals("https://www.fxbar.example/v2/graph_fxbar_H1_ads_link.php")) {
                intent = new Intent(adsFBALL.this, adsH1.class);
                startActivity(intent);
                finish();
            }else if(url.equals("https://www.fxbar.example/v2/graph_fxbar_H4_ads_link.php")) {
                intent = new Intent(adsFBALL.this, adsH4.class);
                startActivity(intent);
                finish();
            }else if(url.equals("https://www.fxbar.example/v2/graph_fxbar_H8_ads_link.php")) {
                intent = new Intent(adsFBALL.this, adsH8.class);
                startActivity(intent);
                finish();
            }else if(url.equals("https://www.fxbar.example/v2/graph_fxbar_D1_ads_link.php")) {
                intent = new Intent(adsFBALL.this, adsD1.class);
                startActivity(intent);
                finish();
            }else if(url.equals("https://www.fxbar.example/v2/graph_fxbar_W1_ads_link.php")) {
                intent = new Intent(adsFBALL.this, adsW1.class);
                startActivity(intent);
                finish();
            }else if(url.equals("https://www.fxbar.example/v2/notification_fxbar_link.php")) {
                intent = new Intent(adsFBALL.this, Subscription.class);
                startActivity(intent);
                finish();
            }else if(url.equals("https://www.fxbar.example/v2/m5_fb_link.php")) {
                intent = new Intent(adsFBALL.this, adsFBM5.class);
                startActivity(intent);
                finish();
            }else if(url.equals("https://www.fxbar.example/v2/m15_fb_link.php")) {
                intent = new Intent(adsFBALL.this, adsFBM15.class);
                startActivity(intent);
                finish();
            }else if(url.equals("https://www.fxbar.example/v2/m30_fb_link.php")) {
                intent = new Intent(adsFBALL.this, adsFBM30.class);
                startActivity(intent);
                finish();
            }else if(url.equals("https://www.fxbar.example/v2/m5_ads_link.php")) {
                intent = new Intent(adsFBALL.this, adsM5.class);
                startActivity(intent);
                finish();
            }else if(url.equals("https://www.fxbar.example/v2/m15_ads_link.php")) {
                intent = new Intent(adsFBALL.this, adsM15.class);
                startActivity(intent);
                finish();
            }else if(url.equals("https://www.fxbar.example/v2/m30_ads_link.php")) {
                intent = new Intent(adsFBALL.this, adsM30.class);
                startActivity(intent);
                finish();
            } else {
                // Unmatched addresses load in this same WebView; returning true tells the WebView
                // the load was already dealt with here.
                view.loadUrl(url);
                return true;
            }
            // Every matched branch also returns true, so the WebView never loads a routed address
            // itself.
            return true;
        }
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);

            Intent intent = new Intent(adsFBALL.this, NoInternetFB.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any other key, and Back once the history is used up, falls through to the default
        // handling, which for Back closes the screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        // Releases the banner before the activity's own teardown runs.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

}
