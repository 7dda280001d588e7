// Stand-in for Google Mobile Ads (com.google.android.gms.ads), written for this build: callbacks of
// a shown full-screen ad. No ad loads here, so none of them is ever called.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }

    public void onAdImpression() {
    }

    public void onAdClicked() {
    }
}
