// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig), written for this build: a
// value read from the stand-in FirebaseRemoteConfig (an in-app default, or empty).
package com.google.firebase.remoteconfig;

public final class FirebaseRemoteConfigValue {
    private final String value;

    FirebaseRemoteConfigValue(String value) {
        this.value = value;
    }

    public String asString() {
        return value;
    }
}
