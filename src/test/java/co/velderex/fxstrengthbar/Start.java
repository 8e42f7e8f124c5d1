/*
 * Drives the app's activities under Robolectric and prints a text trace of what each one shows.
 * start builds the first activity from either the launcher intent or a named class, then feeds
 * each link to the current web view's client. run follows every chain of started activities until
 * none is left, and print walks each activity's view tree. The current activity is held in one
 * local, so once a link starts a new activity, later links are tapped on that one.
 */
package co.velderex.fxstrengthbar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command: runs the app under Robolectric as Android would and prints each screen it
 * shows. Surefire runs it only when asked:
 * mvn -q test -Dtest=Start [-Dlinks=URL,URL] [-Doffline=true] [-Dscreen=NAME]
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        if (Boolean.getBoolean("offline")) {
            // With the active network info set to null, connectivity checks in the app find no
            // network.
            shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        }
        String first = System.getProperty("screen");
        // -Dscreen=Foo becomes the class package.Foo, so the name must be a simple class name in
        // the app's package.
        Activity screen = run(first == null
                ? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                : new Intent().setClassName(context, context.getPackageName() + "." + first));
        String links = System.getProperty("links", "");
        // An empty property gives no taps, because splitting an empty string would yield one empty
        // element.
        for (String url : links.isEmpty() ? new String[0] : links.split(",")) {
            System.out.println("tap: " + url);
            WebView webView = screen.findViewById(R.id.webview);
            if (webView == null) {
                System.out.println("  this screen has no web view to tap");
                continue;
            }
            // The client's return value is ignored; the result is judged below by whether an
            // activity was started.
            shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url);
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                screen = run(next);
            } else {
                System.out.println("  page: " + shadowOf(webView).getLastLoadedUrl());
            }
        }
    }

    /** Runs the screen the intent names, then each screen that one hands off to, and returns the last. */
    private static Activity run(Intent intent) throws Exception {
        Activity activity = null;
        while (intent != null) {
            // Taking the count before setup means only a toast raised by this activity is printed.
            int toasts = ShadowToast.shownToastCount();
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, intent).setup().get();
            // (closed) marks an activity that called finish while it was being set up.
            System.out.println("screen: " + type.getSimpleName() + (activity.isFinishing() ? " (closed)" : ""));
            if (ShadowToast.shownToastCount() > toasts) {
                System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
            }
            print(activity.findViewById(android.R.id.content));
            // The started intent is taken off the queue, so each hand-off is followed once, and
            // the loop ends when an activity starts nothing.
            intent = shadowOf(activity).getNextStartedActivity();
        }
        return activity;
    }

    private static void print(View view) {
        if (view instanceof WebView) {
            System.out.println("  page: " + shadowOf((WebView) view).getLastLoadedUrl());
        } else if (view instanceof com.facebook.ads.AdView || view instanceof com.google.android.gms.ads.AdView) {
            System.out.println("  banner: " + view.getClass().getName() + " attached");
        } else if (view instanceof TextView) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        // A web view's own children are not walked, because its page is already reported by its
        // URL.
        if (view instanceof ViewGroup && !(view instanceof WebView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
