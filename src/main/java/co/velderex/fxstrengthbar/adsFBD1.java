/*
 * Shows the daily chart page in a WebView with a banner ad, and routes taps on known links to
 * other chart and subscription screens. onCreate first decides whether the device is online. If it
 * is not, the user is sent to NoInternetFB; if it is, the ad is loaded and the WebView is
 * configured and pointed at the page. LinkRouterClient maps each recognized address to an
 * activity, starting it and finishing this screen, and loads all other addresses in place. A page
 * error also leads to the offline screen, while onDestroy frees the banner if one was made.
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

public class adsFBD1 extends AppCompatActivity {
    /**
     * Null whenever onCreate took the offline path, since only the connected branch looks it up.
     */
    public WebView webView;
    /**
     * Only the connected branch creates the banner; onDestroy relies on the null check for the
     * other case.
     */
    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        // An active network alone is not enough: Wi-Fi or mobile must itself be up or coming up.
        // For example, an active connection of another type with both of those down leaves
        // connected false.
        ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        boolean connected = false;
        if (ni != null && ni.isConnectedOrConnecting()) {
            NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            connected = mobile != null && mobile.isConnectedOrConnecting() || wifi != null && wifi.isConnectedOrConnecting();
        }

        // Without a connection the screen shows a notice, opens NoInternetFB and finishes before
        // any view or ad is created.
        if(connected == false) {
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(this,NoInternetFB.class);
            startActivity(intent);
            finish();
        }else {
            // Setting the layout first is required, because the findViewById calls that follow
            // search it for the container and the WebView.
            setContentView(R.layout.webviewadsfb);

            // The ad SDK is started before the AdView is constructed and loaded.
            AudienceNetworkAds.initialize(this);

            adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);

            LinearLayout adContainer = findViewById(R.id.banner_container);

            // Adding the banner to the layout's container precedes the ad request.
            adContainer.addView(adView);

            adView.loadAd();

            webView = findViewById(R.id.webview);
            // The built user agent replaces the WebView's default one, so the server sees it from
            // the first request.
            String UserAgent = WebViewSupport.buildUserAgent(webView, "com.example.fxsignal.eleven");
            webView.getSettings().setUserAgentString(UserAgent);
            // The returned settings object is the one later tuned for form data and font size.
            WebSettings settings = WebViewSupport.configureSettings(webView,true, true,false,false);
            settings.setSaveFormData(false);
            // Set before loadUrl, so links on the initial page are already routed.
            webView.setWebViewClient(new LinkRouterClient());
            settings.setDefaultFontSize(16);
            webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            webView.loadUrl("https://www.fxbar.example/v2/graph_fxbar_D1_fb.php");

            // Returning true from the listener swallows every long press, so the WebView's default
            // long-press behaviour does not run.
            webView.setLongClickable(true);
            webView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });
            // loadUrl does not wait for the page, so this label toast appears while the page is
            // still loading.
            Toast.makeText(this, "Daily", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Matches the requested address by exact equality, so any variation in query, fragment or
     * scheme falls through to the in-place load. A match starts the chosen activity first and then
     * finishes this one, leaving no copy of this screen for Back to return to.
     */
    public class LinkRouterClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Intent intent;

            if(url.equals("https://www.fxbar.example/v2/graph_fxbar_ALL_fb_link.php")) {
                intent = new Intent(adsFBD1.this, adsFBALL.class);
                startActivity(intent);
                finish();
            }else if(url.equals("https://www.fxbar.example/v2/graph_fxbar_H1_fb_link.php")) {
                intent = new Intent(adsFBD1.this, adsFBH1.class);
                startActivity(intent);
                finish();
            }else if(url.equals("https://www.fxbar.example/v2/graph_fxbar_H4_fb_link.php")) {
                intent = new Intent(adsFBD1.this, adsFBH4.class);
                startActivity(intent);
                finish();
            }else if(url.equals("https://www.fxbar.example/v2/graph_fxbar_H8_fb_link.php")) {
                intent = new Intent(adsFBD1.this, adsFBH8.class);
                startActivity(intent);
                finish();
            }else if(url.equals("https://www.fxbar.example/v2/graph_fxbar_D1_fb_link.php")) {
                // The daily link points at this same class, so tapping it replaces this screen
                // with a fresh instance.
                intent = new Intent(adsFBD1.this, adsFBD1.class);
                startActivity(intent);
                finish();
            }else if(url.equals("https://www.fxbar.example/v2/graph_fxbar_W1_fb_link.php")) {
                intent = new Intent(adsFBD1.this, adsFBW1.class);
                startActivity(intent);
                finish();
            }else if(url.equals("https://www.fxbar.example/v2/graph_fxbar_ALL_ads_link.php")) {
                intent = new Intent(adsFBD1.this, adsALL.class);
                startActivity(intent);
                finish();
            }else if(url.equals("https://www.fxbar.example/v2/graph_fxbar_H1_ads_link.php")) {
                intent = new Intent(adsFBD1.this, adsH1.class);
                startActivity(intent);
                finish();
            }else if(url.equals("https://www.fxbar.example/v2/graph_fxbar_H4_ads_link.php")) {
                intent = new Intent(adsFBD1.this, adsH4.class);
                startActivity(intent);
                finish();
            }else if(url.equals("https://www.fxbar.example/v2/graph_fxbar_H8_ads_link.php")) {
                intent = new Intent(adsFBD1.this, adsH8.class);
                startActivity(intent);
                finish();
            }else if(url.equals("https://www.fxbar.example/v2/graph_fxbar_D1_ads_link.php")) {
                intent = new Intent(adsFBD1.this, adsD1.class);
                startActivity(intent);
                finish();
            }else if(url.equals("https://www.fxbar.example/v2/graph_fxbar_W1_ads_link.php")) {
                intent = new Intent(adsFBD1.this, adsW1.class);
                startActivity(intent);
                finish();
            }else if(url.equals("https://www.fxbar.example/v2/notification_fxbar_link.php")) {
                intent = new Intent(adsFBD1.this, Subscription.class);
                startActivity(intent);
                finish();
            }else if(url.equals("https://www.fxbar.example/v2/m5_fb_link.php")) {
                intent = new Intent(adsFBD1.this, adsFBM5.class);
                startActivity(intent);
                finish();
            }else if(url.equals("https://www.fxbar.example/v2/m15_fb_link.php")) {
                intent = new Intent(adsFBD1.this, adsFBM15.class);
                startActivity(intent);
                finish();
            }else if(url.equals("https://www.fxbar.example/v2/m30_fb_link.php")) {
                intent = new Intent(adsFBD1.this, adsFBM30.class);
                startActivity(intent);
                finish();
            }else if(url.equals("https://www.fxbar.example/v2/m5_ads_link.php")) {
                intent = new Intent(adsFBD1.this, adsM5.class);
                startActivity(intent);
                finish();
            }else if(url.equals("https://www.fxbar.example/v2/m15_ads_link.php")) {
                intent = new Intent(adsFBD1.this, adsM15.class);
                startActivity(intent);
                finish();
            }else if(url.equals("https://www.fxbar.example/v2/m30_ads_link.php")) {
                intent = new Intent(adsFBD1.this, adsM30.class);
                startActivity(intent);
                finish();
            } else {
                // Addresses not in the table open inside this WebView, and returning true marks
                // the navigation as already handled.
                view.loadUrl(url);
                return true;
            }
            // Routed addresses also return true, so the WebView never loads them itself.
            return true;
        }
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Any error reported here sends the user to NoInternetFB and closes this screen, so
            // its page history is lost.
            super.onReceivedError(view, errorCode, description, failingUrl);

            Intent intent = new Intent(adsFBD1.this, NoInternetFB.class);
            startActivity(intent);
            finish();
        }
    }

    /*back button goes back in the page before it closes the screen*/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the page has history, Back goes back a page in it. Otherwise
        // the default handling closes the screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            // Returning true marks the Back key as consumed, so the activity does not also close.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        // Releases the banner before the base class tears the activity down.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

}
