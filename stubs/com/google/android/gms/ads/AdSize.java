// Stand-in for Google Mobile Ads (com.google.android.gms.ads), written for this build: the banner
// size handed to AdView.setAdSize.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
