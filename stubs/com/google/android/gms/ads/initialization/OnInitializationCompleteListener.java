// Stand-in for Google Mobile Ads (com.google.android.gms.ads), written for this build: the listener
// that MobileAds.initialize calls when it completes.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
