/*
 * Shows a remote weekly chart page in a WebView, but only after checking that the device is on
 * Wi-Fi or mobile data. When it is offline, onCreate opens NoInternet and closes this screen. When
 * it is online, onCreate sets up the WebView's user agent, settings and navigation client, then
 * loads the page. The inner client turns a fixed set of link URLs into other screens and finishes
 * this one. Any other URL loads in the same WebView, and a reported load error also leads to
 * NoInternet.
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

import common.web.view.support.WebViewSupport;

public class W1 extends AppCompatActivity {

	/**
	 * Assigned only in the online branch of onCreate, so it stays null when the screen finishes
	 * offline.
	 */
	public WebView webView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ConnectivityManager cm =
				(ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when no network is active, which makes isConnected
		// false before any type check.
		boolean isConnected = netInfo != null && netInfo.isConnectedOrConnecting();
		// Only a Wi-Fi or mobile data connection counts as online
		if(isConnected) {

			NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			// Example: if the active network is some other transport while Wi-Fi and mobile both
			// report not connecting, isConnected flips to false and the offline path runs.
			if (!((mobile != null && mobile.isConnectedOrConnecting()) || (wifi != null && wifi.isConnectedOrConnecting()))) {
				isConnected = false;
			}
		}
		// Calling finish() right after startActivity drops this screen from the back stack, so
		// Back on NoInternet does not return to a blank chart.
		if(!isConnected){
			Intent intent = new Intent(W1.this,NoInternet.class);
			startActivity(intent);
			finish();
		}
		else {
			setContentView(R.layout.webview);

			webView = findViewById(R.id.webview);
			// The user agent comes from WebViewSupport, built from this WebView and the given
			// identifier, and replaces the WebView's default string.
			String newUA = WebViewSupport.buildUserAgent(webView,"com.example.signal.eleven");
			webView.getSettings().setUserAgentString(newUA);
			// The settings object returned here is the one the following calls keep adjusting.
			WebSettings webSettings = WebViewSupport.configureSettings(webView, true, true, false, false);
			webSettings.setSaveFormData(false);
			// The client is installed before loadUrl, so errors on the first page load already
			// reach onReceivedError.
			webView.setWebViewClient(new WeeklyNavigationClient());
			webSettings.setDefaultFontSize(16);
			 webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

			webView.loadUrl("https://www.charts.example/v2/graph_fxbar_W1_2.php");
			webView.setLongClickable(true);
			// Consume long clicks so no context menu appears
			webView.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					return true;
				}
			});
			// This toast appears only on the online path, after the load has started.
			CharSequence text = "Weekly";
			int duration = Toast.LENGTH_LONG;

			Toast toast = Toast.makeText(this, text, duration);
			toast.show();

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
	/**
	 * When there is no page history, the call falls through to the default Back handling, which
	 * closes the activity.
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
	 * Routes navigations from the loaded page: known link URLs open other screens, and everything
	 * else stays in this WebView.
	 */
	public class WeeklyNavigationClient extends WebViewClient {


		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);

			Intent errorPage = new Intent(W1.this, NoInternet.class);
			startActivity(errorPage);
			finish();
		}



		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Intent intent = null;
			if (url.equals("https://www.charts.example/v2/graph_fxbar_ALL_link.php")) {
				intent = new Intent(W1.this, ALL.class);
			} else if (url.equals("https://www.charts.example/v2/graph_fxbar_H1_link.php")) {
				intent = new Intent(W1.this, H1.class);
			} else if(url.equals("https://www.charts.example/v2/graph_fxbar_H4_link.php")){
				intent = new Intent (W1.this, H4.class);
			}
			else if(url.equals("https://www.charts.example/v2/graph_fxbar_H8_link.php")){
				intent = new Intent (W1.this, H8.class);
			}
			else if(url.equals("https://www.charts.example/v2/graph_fxbar_D1_link.php")){
				intent = new Intent (W1.this, D1.class);
			}
			else if(url.equals("https://www.charts.example/v2/graph_fxbar_W1_link.php")){
				// The weekly link restarts this same screen: a new W1 runs the connectivity check
				// again and this instance finishes.
				intent = new Intent (W1.this, W1.class);
			}

			else if(url.equals("https://www.charts.example/v2/graph_fxbar_ALL_fb_link.php")){
				intent = new Intent (W1.this, adsFBALL.class);
			}
			else if(url.equals("https://www.charts.example/v2/graph_fxbar_H1_fb_link.php")){
				intent = new Intent (W1.this,adsFBH1.class);
			}
			else if(url.equals("https://www.charts.example/v2/graph_fxbar_H4_fb_link.php")){
				intent = new Intent (W1.this, adsFBH4.class);
			}
			else if(url.equals("https://www.charts.example/v2/graph_fxbar_H8_fb_link.php")){
				intent = new Intent (W1.this,adsFBH8.class );
			}
			else if(url.equals("https://www.charts.example/v2/graph_fxbar_D1_fb_link.php")){
				intent = new Intent (W1.this, adsFBD1.class);
			}
			else if(url.equals("https://www.charts.example/v2/graph_fxbar_W1_fb_link.php")){
				intent = new Intent (W1.this, adsFBW1.class);
			}

			else if(url.equals("https://www.charts.example/v2/notification_fxbar_link.php")){
				intent = new Intent (W1.this, Notification.class);
			}
			else if(url.equals("https://www.charts.example/v2/graph_fxbar_M5_link.php")){
				intent = new Intent (W1.this, M5.class);
			}
			else if(url.equals("https://www.charts.example/v2/graph_fxbar_M15_link.php")){
				intent = new Intent (W1.this,M15.class);
			}
			else if(url.equals("https://www.charts.example/v2/graph_fxbar_M30_link.php")){
				intent = new Intent (W1.this,M30.class);
			}



			else {
				// Returning true after loading the URL ourselves tells WebView not to load it a
				// second time.
				view.loadUrl (url);
				return true;

			}


			// intent is non-null here, because every branch that reaches this point assigned one.
			startActivity(intent);
			finish();
			return true;
		}
	}


}
