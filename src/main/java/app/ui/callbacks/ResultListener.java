/*
 * Receives either a request's result bundle or an error code with a bundle.
 */
package app.ui.callbacks;

import android.os.Bundle;

public interface ResultListener {
    void onResult(int requestCode, Bundle bundle);

    void onFailure(int errorCode, Bundle errorMessage);
}
