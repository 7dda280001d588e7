// Stand-in for the User Messaging Platform (com.google.android.ump), written for this build: the
// parameters of a consent info update, built with ConsentRequestParameters.Builder; they carry nothing.
package com.google.android.ump;

public final class ConsentRequestParameters {
    private ConsentRequestParameters() {
    }

    public static final class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
