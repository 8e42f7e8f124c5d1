// Stand-in for the Facebook Audience Network banner view (its dependencies are not on Maven Central).
// It shows nothing and fetches nothing: it keeps whether it was asked to load or was destroyed.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public boolean loaded;
    public boolean destroyed;

    public AdView(Context context, String placementId, AdSize size) {
        // The placementId and size are ignored here, while the SDK uses them to choose the ad.
        super(context);
    }

    public void loadAd() {
        loaded = true;
    }

    public void destroy() {
        destroyed = true;
    }
}
