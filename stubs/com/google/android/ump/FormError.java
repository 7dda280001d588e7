// Stand-in for the User Messaging Platform (com.google.android.ump), written for this build: the
// error type of a failed consent info update; updates never fail here.
package com.google.android.ump;

public class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    @Override
    public String toString() {
        return errorCode + ": " + message;
    }
}
