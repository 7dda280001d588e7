// Stand-in for Google Mobile Ads (com.google.android.gms.ads), written for this build: the banner
// listener of AdView; here only onAdFailedToLoad is ever called.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
