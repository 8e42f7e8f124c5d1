/*
 * Shows the USDCHF chart page in a WebView with a Facebook Audience Network banner above or below
 * it, but only after confirming that Wi-Fi or mobile data is connected or connecting; otherwise it
 * goes to NoInternetFB and finishes. Its nested WebViewClient maps each known link page to a
 * chart, pair, or subscription screen, starts it, and finishes this one; any other URL is loaded
 * into the same WebView. Page errors also lead to NoInternetFB. The banner and WebView fields are
 * filled only on the online path, and onDestroy and onKeyDown rely on them afterwards.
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
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;

import common.web.view.support.WebViewSupport;

public class adsFBUSDCHF extends AppCompatActivity {

    /**
     * Set in onCreate once the layout exists; Back navigates its history before leaving the
     * screen.
     */
    public WebView webView;
    /**
     * Left null if onCreate found no connection, hence the null check in onDestroy.
     */
    public AdView adView; // Facebook Ads

    // Known link pages open the matching activity; any other URL loads in place
    public class LinkWebViewClient extends WebViewClient {
        /**
         * Walks the list of link pages with exact equals checks; the first equal string decides
         * the target screen. A URL that differs in any character, such as an added query, reaches
         * the final else branch and loads in the WebView. Each path returns true, so the WebView
         * does not load anything on its own.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Plain link pages without fb open the ads-prefixed timeframe screens, not the adsFB
            // ones.
            if (url.equals("https://www.chartdata.example/v2/graph_fxbar_ALL_link.php")) {
                Intent intent = new Intent(adsFBUSDCHF.this, adsALL.class);
                startActivity(intent);
                finish();
                return true;
            }
            else if (url.equals("https://www.chartdata.example/v2/graph_fxbar_H1_link.php")) {
                Intent intent = new Intent(adsFBUSDCHF.this, adsH1.class);
                startActivity(intent);
                finish();
                return true;
            }
            else if (url.equals("https://www.chartdata.example/v2/graph_fxbar_H4_link.php")) {
                Intent intent = new Intent(adsFBUSDCHF.this, adsH4.class);
                startActivity(intent);
                finish();
                return true;
            }
            else if (url.equals("https://www.chartdata.example/v2/graph_fxbar_H8_link.php")) {
                Intent intent = new Intent(adsFBUSDCHF.this, adsH8.class);
                startActivity(intent);
                finish();
                return true;
            }
            else if (url.equals("https://www.chartdata.example/v2/graph_fxbar_D1_link.php")) {
                Intent intent = new Intent(adsFBUSDCHF.this, adsD1.class);
                startActivity(intent);
                finish();
                return true;
            }
            else if (url.equals("https://www.chartdata.example/v2/graph_fxbar_W1_link.php")) {
                Intent intent = new Intent(adsFBUSDCHF.this, adsW1.class);
                startActivity(intent);
                finish();
                return true;
            }


            else if (url.equals("https://www.chartdata.example/v2/graph_fxbar_ALL_fb_link.php")) {
                Intent intent = new Intent(adsFBUSDCHF.this, adsFBALL.class);
                startActivity(intent);
                finish();
                return true;
            }
            else if (url.equals("https://www.chartdata.example/v2/graph_fxbar_H1_fb_link.php")) {
                Intent intent = new Intent(adsFBUSDCHF.this, adsFBH1.class);
                startActivity(intent);
                finish();
                return true;
            }
            else if (url.equals("https://www.chartdata.example/v2/graph_fxbar_H4_fb_link.php")) {
                Intent intent = new Intent(adsFBUSDCHF.this, adsFBH4.class);
                startActivity(intent);
                finish();
                return true;
            }
            else if (url.equals("https://www.chartdata.example/v2/graph_fxbar_H8_fb_link.php")) {
                Intent intent = new Intent(adsFBUSDCHF.this, adsFBH8.class);
                startActivity(intent);
                finish();
                return true;
            }
            else if (url.equals("https://www.chartdata.example/v2/graph_fxbar_D1_fb_link.php")) {
                Intent intent = new Intent(adsFBUSDCHF.this, adsFBD1.class);
                startActivity(intent);
                finish();
                return true;
            }
            else if (url.equals("https://www.chartdata.example/v2/graph_fxbar_W1_fb_link.php")) {
                Intent intent = new Intent(adsFBUSDCHF.this, adsFBW1.class);
                startActivity(intent);
                finish();
                return true;
            }

            else if (url.equals("https://www.chartdata.example/v2/notification_fxbar_link.php")) {
                // The notification link opens SubscriptionFB here, whereas adsFBM5 sends it to
                // Subscription.
                Intent intent = new Intent(adsFBUSDCHF.this, SubscriptionFB.class);
                startActivity(intent);
                finish();
                return true;
            }

            else if (url.equals("https://www.chartdata.example/v2/graph_fxbar_M5_link.php")) {
                // Minute-chart links without fb still open the adsFB-prefixed screens, unlike the
                // hourly-and-above plain links above.
                Intent intent = new Intent(adsFBUSDCHF.this, adsFBM5.class);
                startActivity(intent);
                finish();
                return true;
            }
            else if (url.equals("https://www.chartdata.example/v2/graph_fxbar_M15_link.php")) {
                Intent intent = new Intent(adsFBUSDCHF.this, adsFBM15.class);
                startActivity(intent);
                finish();
                return true;
            }
            else if (url.equals("https://www.chartdata.example/v2/graph_fxbar_M30_link.php")) {
                Intent intent = new Intent(adsFBUSDCHF.this, adsFBM30.class);
                startActivity(intent);
                finish();
                return true;
            }

            else if (url.equals("https://www.chartdata.example/data/eurusd_link.php")) {
                // The pair links switch to the adsFB screen for that currency pair.
                Intent intent = new Intent(adsFBUSDCHF.this, adsFBEURUSD.class);
                startActivity(intent);
                finish();
                return true;
            }
            else if (url.equals("https://www.chartdata.example/data/gbpusd_link.php")) {
                Intent intent = new Intent(adsFBUSDCHF.this, adsFBGBPUSD.class);
                startActivity(intent);
                finish();
                return true;
            }
            else if (url.equals("https://www.chartdata.example/data/usdjpy_link.php")) {
                Intent intent = new Intent(adsFBUSDCHF.this, adsFBUSDJPY.class);
                startActivity(intent);
                finish();
                return true;
            }
            else if (url.equals("https://www.chartdata.example/data/usdchf_link.php")) {
                // Tapping this screen's own link starts a new adsFBUSDCHF and finishes the old
                // one, which reloads the page and clears the WebView history.
                Intent intent = new Intent(adsFBUSDCHF.this, adsFBUSDCHF.class);
                startActivity(intent);
                finish();
                return true;
            }

            else {
                // Because the method returns true, this explicit call is what loads any unlisted
                // URL in place.
                view.loadUrl(url);
            }
            return true;
        }

        /**
         * Every error delivered here, whatever its code or description, is handled as a lost
         * connection: NoInternetFB is started and this screen is finished.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            Intent intent = new Intent(adsFBUSDCHF.this, NoInternetFB.class);
            startActivity(intent);
            finish();
        }
    }


    /**
     * Checks connectivity before inflating anything. Example: on mobile data only, the active
     * network is connected, the mobile entry reports connecting, mobileDataAvailable becomes true,
     * and the else branch runs. With airplane mode on, the active network is null, both flags stay
     * false, and the screen hands off to NoInternetFB.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Checking Internet connection
        boolean wifiDataAvailable = false;
        boolean mobileDataAvailable = false;

        ConnectivityManager conManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = conManager.getActiveNetworkInfo();

        // The per-type entries are only consulted when an active network is connected or
        // connecting. When neither the Wi-Fi nor the mobile entry qualifies, both flags stay false
        // even if some other network is active.
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            NetworkInfo networkInfoWifi = conManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo networkInfoMobile = conManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (networkInfoWifi != null && networkInfoWifi.isConnectedOrConnecting()) {
                wifiDataAvailable = true;
            }
            if (networkInfoMobile != null && networkInfoMobile.isConnectedOrConnecting()) {
                mobileDataAvailable = true;
            }
        }

        // Offline path: unlike adsFBM5, no toast is shown before NoInternetFB opens. The else
        // block is what keeps the layout and ad setup from running after finish(), since finish()
        // does not end onCreate.
        if ((wifiDataAvailable == false) && (mobileDataAvailable == false))
        {
            Intent intent = new Intent(adsFBUSDCHF.this, NoInternetFB.class);
            startActivity(intent);
            finish();
        }

        else {
            // The webview layout must contain both banner_container and webview; adsFBM5 uses the
            // webviewadsfb layout instead.
            setContentView(R.layout.webview);


            {
                // Facebook Ads - Start
                // Instantiate an AdView view
                AudienceNetworkAds.initialize(this);
                // The SDK is initialized before constructing the AdView with this placement string
                // and the 50dp banner size. The view is attached to the container before loadAd,
                // so a filled ad appears in place.
                adView = new com.facebook.ads.AdView(this, "IMG_16_9_APP_INSTALL#YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);

                // Find the Ad Container
                LinearLayout adContainer = findViewById(R.id.banner_container);

                // Add the ad view to your activity layout
                adContainer.addView(adView);

                // Request an ad
                adView.loadAd();
                // Facebook Ads - End
            }


            webView = findViewById(R.id.webview);


            // Custom user agent
            // Set before the first loadUrl so every request from this page carries the custom
            // agent.
            String permanentUserAgent = WebViewSupport.buildUserAgent(webView,"com.example.chartapp.eleven" );
            webView.getSettings().setUserAgentString(permanentUserAgent);


            // configureSettings hands back the WebSettings it prepared; the settings calls below
            // are layered on top, and the form-data call overrides whatever the helper chose.
            WebSettings webSettings = WebViewSupport.configureSettings(webView, true, true, false, false);

            webSettings.setSaveFormData(false);
            // Set before loading, so an error on the very first page load is already routed to
            // NoInternetFB.
            webView.setWebViewClient(new LinkWebViewClient());


            webSettings.setDefaultFontSize(16);

            webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

            // Loaded directly, so this first URL is never checked against the link list; only
            // navigations started by the page are.
            webView.loadUrl("https://www.chartdata.example/data/usdchf.php");

            // Swallow long presses
            webView.setLongClickable(true);
            // The listener consumes every long press by returning true, so the WebView's default
            // long-press handling never runs.
            webView.setOnLongClickListener(new View.OnLongClickListener(){
                @Override
                public boolean onLongClick(View view) {
                    return true;
                }
            });

            // Shown only when the chart was requested, naming the pair on display.
            Toast.makeText(adsFBUSDCHF.this, "USDCHF", Toast.LENGTH_LONG).show();
        }
    }


    // Release the Facebook ad view with the activity
    @Override
    public void onDestroy() {
        // On the offline path no AdView exists, so the check avoids a call on null; the banner is
        // released before the superclass teardown.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }


    // Control back button: goes back while the web view has history
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes back a page in the web view. It goes to default handling only
        // when the web view has no history.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            // Consuming Back here keeps the activity alive while the WebView still has earlier
            // pages.
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
