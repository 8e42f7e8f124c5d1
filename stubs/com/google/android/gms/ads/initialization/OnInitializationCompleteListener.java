// Stand-in for the Google Mobile Ads initialisation listener: an ad service, not rebuilt here.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
