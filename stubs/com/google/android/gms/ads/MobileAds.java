// Stand-in for the Google Mobile Ads SDK entry point: an ad service, not rebuilt here. It starts
// nothing on the network: it marks the SDK as started and reports that to the listener.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    public static boolean started;

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        started = true;
        // The listener is called at once, on the caller's thread, with an empty status, while the
        // SDK reports back later.
        listener.onInitializationComplete(new InitializationStatus() {
        });
    }
}
