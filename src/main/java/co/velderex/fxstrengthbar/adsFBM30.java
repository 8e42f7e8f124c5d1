/*
 * Displays the thirty-minute chart page in a WebView, guarded by a Wi-Fi-or-mobile connectivity
 * check. When offline, onCreate opens NoInternetFB and finishes without setting a layout. When
 * online, it creates the banner, tunes the WebView settings, installs M30RedirectWebClient and
 * starts loading. That client uses the same link table as adsFBH8 and adsFBM15: each known address
 * starts its activity and closes this one, and other links stay in the WebView.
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

import com.facebook.ads.AdSize;
import com.facebook.ads.AudienceNetworkAds;

public class adsFBM30 extends AppCompatActivity {

    public com.facebook.ads.AdView adView;


    public WebView webView;

    /**
     * The gate decides everything else. The layout, banner and WebView are built only in its
     * connected branch, so adView and webView remain null otherwise.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /** Open no internet activity if connection have no internet **/
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean connected = false;
        NetworkInfo ni = cm.getActiveNetworkInfo();
        // connected is set only when there is an active network and Wi-Fi or mobile data is
        // connected or connecting. A device online through another transport alone still takes the
        // offline branch.
        if (ni != null && ni.isConnectedOrConnecting()) {
            NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if ((mobileInfo != null && mobileInfo.isConnectedOrConnecting())
                    || (wifiInfo != null && wifiInfo.isConnectedOrConnecting()))
                connected = true;
        }
        // Calling finish here removes this screen, which has no layout, so Back from NoInternetFB
        // skips it.
        if(!connected){
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_LONG).show();
            Intent intent = new Intent (this, NoInternetFB.class);
            startActivity(intent);
            finish();
        } else {


            // The layout must be set before the findViewById calls, or they return null.
            setContentView(R.layout.webviewadsfb);

            /** Code for facebook **/
            AudienceNetworkAds.initialize(this);
            // After initialisation, a 50dp banner is built, placed in banner_container and then
            // asked to load.
            adView = new com.facebook.ads.AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
            // Find the Ad Container
            LinearLayout adContainer = findViewById(R.id.banner_container);
            // Add the banner to the container
            adContainer.addView(adView);
            adView.loadAd();
            /** Code for facebook **/

            String defaultUserAgent, newUserAgent;
            webView = findViewById(R.id.webview);
            defaultUserAgent = webView.getSettings().getUserAgentString();
            // The server sees the default WebView user agent followed by a space and the app
            // token.
            newUserAgent = defaultUserAgent + " co.example.fxsignal.eleven";
            webView.getSettings().setUserAgentString(newUserAgent);
            // Where a setter repeats, the later call overrides the earlier one. Automatic window
            // opening therefore ends up on, file access ends up on and the app cache ends up off.
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
            webSettings.setSupportZoom(true);
            webSettings.setAllowFileAccess(false);
            webSettings.setAppCacheEnabled(false);
            webSettings.setAppCacheEnabled(false);
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
            // Five megabytes here means 5 * 1024 * 1024 = 5,242,880 bytes.
            webSettings.setAppCacheMaxSize(5 * 1024 * 1024);
            webSettings.setAllowFileAccess(true);
            webSettings.setSupportMultipleWindows(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setSaveFormData(false);
            // Installing the client before loadUrl makes it route links from the very first page.
            webView.setWebViewClient(new M30RedirectWebClient());
            webSettings.setDefaultFontSize(16);
            webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
            webView.loadUrl("https://www.chartfeed.example/v2/graph_fxbar_M30_fb.php");
            webView.setLongClickable(true);
            // Returning true swallows each long press, so the WebView's built-in long-press
            // actions are not shown.
            webView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });

            // This toast appears when loading starts rather than when it completes.
            Toast.makeText(adsFBM30.this, "30-Minute", Toast.LENGTH_LONG).show();

        } /** Open no internet activity if connection have no internet **/


    }



    /** Code for facebook **/
    @Override
    public void onDestroy() {
        // adView is still null if onCreate went to NoInternetFB, so it is destroyed only when it
        // was actually created, and before the superclass teardown.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back moves through WebView history first and falls back to the default handling, which
        // closes the activity, once history is empty.
        if(keyCode==KeyEvent.KEYCODE_BACK && webView.canGoBack()){
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Chooses, for each link the page follows, between opening another activity and loading the
     * link in place.
     */
    public class  M30RedirectWebClient extends WebViewClient {
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Load errors reported to this callback are handled as if the connection was lost:
            // NoInternetFB opens and this activity finishes.
            Intent intent = new Intent (adsFBM30.this, NoInternetFB.class);
            startActivity(intent);
            finish();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {


            // A link matches only when its whole address is equal to an entry. A match starts the
            // target, finishes this screen and returns true so the WebView skips the load.
            Intent intent;

            // Addresses ending in _fb_link map to the adsFB classes, and those ending in _ads_link
            // map to the same time frames without the FB prefix.
            if(url.equals("https://www.chartfeed.example/v2/graph_fxbar_ALL_fb_link.php")) {

                intent = new Intent(adsFBM30.this, adsFBALL.class);
                startActivity(intent);
                finish();

                return true;
            }
            if(url.equals("https://www.chartfeed.example/v2/graph_fxbar_H1_fb_link.php")) {

                intent = new Intent(adsFBM30.this, adsFBH1.class);
                startActivity(intent);
                finish();

                return true;
            }
            if(url.equals("https://www.chartfeed.example/v2/graph_fxbar_H4_fb_link.php")) {

                intent = new Intent(adsFBM30.this, adsFBH4.class);
                startActivity(intent);
                finish();

                return true;
            }
            if(url.equals("https://www.chartfeed.example/v2/graph_fxbar_H8_fb_link.php")) {

                intent = new Intent(adsFBM30.this, adsFBH8.class);
                startActivity(intent);
                finish();

                return true;
            }
            if(url.equals("https://www.chartfeed.example/v2/graph_fxbar_D1_fb_link.php")) {

                intent = new Intent(adsFBM30.this, adsFBD1.class);
                startActivity(intent);
                finish();

                return true;
            }
            if(url.equals("https://www.chartfeed.example/v2/graph_fxbar_W1_fb_link.php")) {

                intent = new Intent(adsFBM30.this, adsFBW1.class);
                startActivity(intent);
                finish();

                return true;
            }
            if(url.equals("https://www.chartfeed.example/v2/graph_fxbar_ALL_ads_link.php")) {

                intent = new Intent(adsFBM30.this, adsALL.class);
                startActivity(intent);
                finish();

                return true;
            }
            if(url.equals("https://www.chartfeed.example/v2/graph_fxbar_H1_ads_link.php")) {

                intent = new Intent(adsFBM30.this, adsH1.class);
                startActivity(intent);
                finish();

                return true;
            }
            if(url.equals("https://www.chartfeed.example/v2/graph_fxbar_H4_ads_link.php")) {

                intent = new Intent(adsFBM30.this, adsH4.class);
                startActivity(intent);
                finish();

                return true;
            }
            if(url.equals("https://www.chartfeed.example/v2/graph_fxbar_H8_ads_link.php")) {

                intent = new Intent(adsFBM30.this, adsH8.class);
                startActivity(intent);
                finish();

                return true;
            }
            if(url.equals("https://www.chartfeed.example/v2/graph_fxbar_D1_ads_link.php")) {

                intent = new Intent(adsFBM30.this, adsD1.class);
                startActivity(intent);
                finish();

                return true;
            }
            if(url.equals("https://www.chartfeed.example/v2/graph_fxbar_W1_ads_link.php")) {

                intent = new Intent(adsFBM30.this, adsW1.class);
                startActivity(intent);
                finish();

                return true;
            }
            if(url.equals("https://www.chartfeed.example/v2/notification_fxbar_link.php")) {

                intent = new Intent(adsFBM30.this, Subscription.class);
                startActivity(intent);
                finish();

                return true;
            }
            if(url.equals("https://www.chartfeed.example/v2/m5_fb_link.php")) {

                intent = new Intent(adsFBM30.this, adsFBM5.class);
                startActivity(intent);
                finish();

                return true;
            }
            if(url.equals("https://www.chartfeed.example/v2/m15_fb_link.php")) {

                intent = new Intent(adsFBM30.this, adsFBM15.class);
                startActivity(intent);
                finish();

                return true;
            }
            // The M30 link relaunches this screen as a new adsFBM30 and finishes the old instance,
            // so the page and banner load again.
            if(url.equals("https://www.chartfeed.example/v2/m30_fb_link.php")) {

                intent = new Intent(adsFBM30.this, adsFBM30.class);
                startActivity(intent);
                finish();

                return true;
            }
            if(url.equals("https://www.chartfeed.example/v2/m5_ads_link.php")) {

                intent = new Intent(adsFBM30.this, adsM5.class);
                startActivity(intent);
                finish();

                return true;
            }
            if(url.equals("https://www.chartfeed.example/v2/m15_ads_link.php")) {

                intent = new Intent(adsFBM30.this, adsM15.class);
                startActivity(intent);
                finish();

                return true;
            }

            if(url.equals("https://www.chartfeed.example/v2/m30_ads_link.php")) {

                intent = new Intent(adsFBM30.this, adsM30.class);
                startActivity(intent);
                finish();

                return true;
            }

            // Any link outside the table loads in this WebView. The true return keeps the
            // navigation under the app's control instead of an external handler.
            view.loadUrl(url);

            return true;
        }
    }



}
