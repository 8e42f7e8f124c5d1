// Stand-in for the Facebook Audience Network SDK entry point (its dependencies are not on Maven
// Central). It starts nothing on the network: it only marks the SDK as started.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static boolean initialized;

    public static void initialize(Context context) {
        initialized = true;
    }
}
