/*
 * Static helpers that the chart screens call in onCreate before the first page load. One builds a
 * user agent from the WebView's current agent and an app tag. The other applies four settings and
 * returns the settings object, so callers can change more on it. Neither helper keeps any state.
 */
package common.web.view.support;

import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Web view set-up shared by the chart screens.
 */
public class WebViewSupport {

    /**
     * The WebView's default user agent with the app tag appended after a space.
     */
    public static String buildUserAgent(WebView webView, String appTag) {
        // Reads the agent currently set, so calling this after setUserAgentString would append the
        // tag a second time.
        return webView.getSettings().getUserAgentString() + " " + appTag;
    }

    /**
     * Sets JavaScript, zoom support, file access and the app cache on the WebView's settings, and
     * returns those settings for the caller's further changes.
     */
    public static WebSettings configureSettings(WebView webView, boolean javaScript, boolean zoom,
            boolean fileAccess, boolean appCache) {
        // Each flag is applied exactly as passed; nothing here has a default.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(javaScript);
        settings.setSupportZoom(zoom);
        settings.setAllowFileAccess(fileAccess);
        settings.setAppCacheEnabled(appCache);
        return settings;
    }
}
