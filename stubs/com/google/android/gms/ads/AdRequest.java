// Stand-in for Google Mobile Ads (com.google.android.gms.ads), written for this build: an ad
// request built with AdRequest.Builder; it carries nothing, since no ad ever fills here.
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
