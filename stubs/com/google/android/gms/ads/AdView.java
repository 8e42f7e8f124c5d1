// Stand-in for the Google Mobile Ads banner view (not on Maven Central). It shows nothing and fetches
// nothing: it keeps the request it was given and whether it is paused or destroyed.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import c.b.b.b.a.e;

public class AdView extends FrameLayout {
    public e request;
    public boolean paused;
    public boolean destroyed;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void b(e request) {
        this.request = request;
    }

    public void c() {
        paused = true;
    }

    public void d() {
        paused = false;
    }

    public void a() {
        destroyed = true;
    }
}
