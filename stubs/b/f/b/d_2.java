// Stand-in for the Google Mobile Ads SDK entry point (not on Maven Central). It starts nothing on the
// network: it marks the SDK as started and reports that to the listener.
package b.f.b;

import android.content.Context;

import c.b.b.b.a.v.b_2;
import c.b.b.b.a.v.c_2;

public class d_2 {
    public static boolean started;

    public static void K(Context context, c_2 listener) {
        started = true;
        listener.a(new b_2());
    }
}
