// Stand-in for Google Mobile Ads (com.google.android.gms.ads), written for this build: the status
// handed to OnInitializationCompleteListener; no caller reads it, so it has no members.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
