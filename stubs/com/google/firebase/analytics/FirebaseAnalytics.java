// Stand-in for Firebase Analytics (com.google.firebase.analytics), written for this build: Firebase
// is not served here. logEvent writes the event and its parameters to android.util.Log.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public void logEvent(String name, Bundle params) {
        Log.i(TAG, "event " + name + (params == null ? "" : " " + params));
    }
}
