// Stand-in for Google Mobile Ads (com.google.android.gms.ads), written for this build: the error
// every ad load reports here (no fill).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
