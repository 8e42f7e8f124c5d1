/*
 * Shows the weekly chart page in a WebView with a banner ad, after checking that Wi-Fi or mobile
 * data is connected. Offline, onCreate opens adsNoInternet and finishes without setting a layout;
 * online, it requests the banner, configures the WebView through WebViewSupport and loads the
 * page. The nested client maps known link URLs to chart and subscription screens, replacing this
 * activity each time, and loads all other URLs in place; page errors also lead to adsNoInternet.
 * The banner follows the activity's pause, resume and destroy only when it was created.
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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import common.web.view.support.WebViewSupport;

/**
 * Weekly chart screen with a banner ad. When offline it shows a toast and hands over to
 * adsNoInternet.
 */
public class adsW1 extends AppCompatActivity {

	/**
	 * Null unless onCreate took the online path; onKeyDown reads it for page history.
	 */
	public WebView webView;
	/**
	 * Null unless onCreate took the online path; the lifecycle hooks check it before use.
	 */
	public AdView adView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ConnectivityManager cm =
				(ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		// A null netInfo means there is no active network, and that counts as offline.
		boolean isConnected = netInfo != null && netInfo.isConnectedOrConnecting();
		// Only a Wi-Fi or mobile data connection counts as online
		if(isConnected) {

			// If the active network is of another type, such as Ethernet alone, both checks fail
			// and the screen goes offline.
			NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			// Connecting counts as well as connected, both for the active network and for the
			// Wi-Fi and mobile entries.
			if (!((mobile != null && mobile.isConnectedOrConnecting()) || (wifi != null && wifi.isConnectedOrConnecting()))) {
				isConnected = false;
			}
		}
		// Everything on this path runs before setContentView, so no layout is inflated offline.
		if(!isConnected){
			Toast.makeText(this,"No Internet Connection", Toast.LENGTH_LONG).show();
			Intent intent = new Intent(adsW1.this,adsNoInternet.class);
			startActivity(intent);
			// Finishing keeps this screen out of the back stack. adView and webView are never
			// assigned on this path.
			finish();
		}
		else {

			// Must come before the findViewById calls below, which would otherwise find nothing.
			setContentView(R.layout.webviewads);

			// The status callback is empty, so nothing below waits on it and the ad request goes
			// out straight after.
			MobileAds.initialize(adsW1.this,
					new OnInitializationCompleteListener() {
						@Override
						public void onInitializationComplete(InitializationStatus status) {
						}
					});

			// Depends on the webviewads layout declaring a view with R.id.adView.
			adView = findViewById(R.id.adView);
			AdRequest adRequest = new AdRequest.Builder().build();



			// The ad request is built with no options added.
			adView.loadAd(adRequest);




			webView = findViewById(R.id.webview);
			// The result is the default agent, then a space, then com.example.signal.eleven.
			String newUA = WebViewSupport.buildUserAgent(webView, "com.example.signal.eleven");
			// Set before loadUrl so the first request already carries this user agent.
			webView.getSettings().setUserAgentString(newUA);
			// JavaScript and zoom are turned on, and file access and the app cache off; the
			// returned settings are changed further below.
			WebSettings webSettings = WebViewSupport.configureSettings(webView, true, true, false, false);
			webSettings.setSaveFormData(false);
			// Installed before loadUrl so that link taps on the first page go through the routing
			// below.
			webView.setWebViewClient(new AdsWeeklyNavigationClient());
			// Set before loadUrl, so it applies to the first page.
			webSettings.setDefaultFontSize(16);
			webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

			webView.loadUrl("https://www.charts.example/v2/graph_fxbar_W1_ads.php");
			webView.setLongClickable(true);
			// Consume long clicks so no context menu appears
			webView.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					return true;
				}
			});

			// Shown only on the online path, once the page load has begun.
			CharSequence text = "Weekly";
			int duration = Toast.LENGTH_LONG;

			Toast toast = Toast.makeText(this, text, duration);
			toast.show();

		}

	}

	@Override
	public void onPause() {
		// adView.pause() runs before super.onPause() and adView.resume() after super.onResume().
		// The null checks cover the offline path.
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
		// Child views are cleared and adView.destroy() is called before super.onDestroy().
		// adView is null if the screen finished offline.
		if (adView != null) {
			adView.removeAllViews();
			adView.destroy();
		}
		super.onDestroy();
	}
	/**
	 * On Back with no page history, the key goes to the base class, which closes the screen.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes back a page while the page has history
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Non-static, so its handlers can build intents from adsW1.this and call finish on the
	 * enclosing activity.
	 */
	public class AdsWeeklyNavigationClient extends WebViewClient {


		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);

			// Any reported load error replaces this screen with adsNoInternet, and finish() stops
			// Back from returning to the failed page.
			Intent errorPage = new Intent(adsW1.this, adsNoInternet.class);
			startActivity(errorPage);
			finish();
		}



		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Intent intent = null;
			// The match is on the exact string, so a query string, fragment or trailing slash
			// sends the link to the in-place load.
			if(url.equals("https://www.charts.example/v2/graph_fxbar_ALL_fb_link.php")){
				intent = new Intent (adsW1.this, adsFBALL.class);
			}
			else if(url.equals("https://www.charts.example/v2/graph_fxbar_H1_fb_link.php")){
				intent = new Intent (adsW1.this,adsFBH1.class);
			}
			else if(url.equals("https://www.charts.example/v2/graph_fxbar_H4_fb_link.php")){
				intent = new Intent (adsW1.this, adsFBH4.class);
			}
			else if(url.equals("https://www.charts.example/v2/graph_fxbar_H8_fb_link.php")){
				intent = new Intent (adsW1.this,adsFBH8.class );
			}
			else if(url.equals("https://www.charts.example/v2/graph_fxbar_D1_fb_link.php")){
				intent = new Intent (adsW1.this, adsFBD1.class);
			}
			else if(url.equals("https://www.charts.example/v2/graph_fxbar_W1_fb_link.php")){
				intent = new Intent (adsW1.this, adsFBW1.class);
			}

			else if(url.equals("https://www.charts.example/v2/graph_fxbar_ALL_ads_link.php")){
				intent = new Intent (adsW1.this, adsALL.class);
			}
			else if(url.equals("https://www.charts.example/v2/graph_fxbar_H1_ads_link.php")){
				intent = new Intent (adsW1.this,adsH1.class);
			}
			else if(url.equals("https://www.charts.example/v2/graph_fxbar_H4_ads_link.php")){
				intent = new Intent (adsW1.this, adsH4.class);
			}
			else if(url.equals("https://www.charts.example/v2/graph_fxbar_H8_ads_link.php")){
				intent = new Intent (adsW1.this,adsH8.class );
			}
			else if(url.equals("https://www.charts.example/v2/graph_fxbar_D1_ads_link.php")){
				intent = new Intent (adsW1.this, adsD1.class);
			}
			else if(url.equals("https://www.charts.example/v2/graph_fxbar_W1_ads_link.php")){
				// The weekly ads link opens a new adsW1 and finishes this one, so the page loads
				// again from the start.
				intent = new Intent (adsW1.this, adsW1.class);
			}

			else if(url.equals("https://www.charts.example/v2/notification_fxbar_link.php")){
				// The notification link opens Subscription, the same target the adsM5 client uses.
				intent = new Intent (adsW1.this, Subscription.class);
			}

			else if(url.equals("https://www.charts.example/v2/m5_fb_link.php")){
				intent = new Intent (adsW1.this, adsFBM5.class);
			}
			else if(url.equals("https://www.charts.example/v2/m15_fb_link.php")){
				intent = new Intent (adsW1.this,adsFBM15.class);
			}
			else if(url.equals("https://www.charts.example/v2/m30_fb_link.php")){
				intent = new Intent (adsW1.this,adsFBM30.class);
			}

			else if(url.equals("https://www.charts.example/v2/m5_ads_link.php")){
				intent = new Intent (adsW1.this, adsM5.class);
			}
			else if(url.equals("https://www.charts.example/v2/m15_ads_link.php")){
				intent = new Intent (adsW1.this,adsM15.class);
			}
			else if(url.equals("https://www.charts.example/v2/m30_ads_link.php")){
				intent = new Intent (adsW1.this,adsM30.class);
			} else {
				// The URL is loaded by hand and true is returned, so the page stays in this
				// WebView.
				view.loadUrl (url);
				return true;

			}
			// intent is non-null here because every unmatched URL returned above. Finishing stops
			// screen switches from piling up activities.
			startActivity(intent);
			finish();
			return true;
		}
	}


}
