/*
 * Static helpers that read typed Parcelable extras out of Bundles and Intents by fixed keys, and
 * register back callbacks with a dispatcher. Each getter passes the expected class to the
 * class-checked getParcelable overloads, so a missing key yields null instead of a value of some
 * other type. Results come back as Object for callers to cast. The state keys "_level_state",
 * "_super_state" and "bottleState" read a plain Parcelable, while the button and exit status keys
 * expect Level39 types.
 */
package app.game;

import android.content.Intent;
import android.os.Bundle;
import android.os.Messenger;
import android.os.Parcelable;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;


import com.kk.braincode.ui.levelmanager.level.Level39;
import com.kk.braincode.ui.levelmanager.manager.LevelEvent;
import com.kk.braincode.utils.IndicesAndColor;

import java.util.ArrayList;

public abstract class BundleExtras {
    public static Object getBottomButtonClickStatus(Bundle bundle) {
        return bundle.getParcelable("bottomButtonClickStatus", Level39.ButtonClickStatus.class);
    }

    public static Object getExitButtonClickStatus(Bundle bundle) {
        return bundle.getParcelable("exitButtonClickStatus", Level39.ButtonClickStatus.class);
    }

    public static Object getExitStatus(Bundle bundle) {
        return bundle.getParcelable("exitStatus", Level39.ShowExitStatus.class);
    }

    public static OnBackInvokedCallback toBackCallback(Object bb) {
        // A plain cast: an argument that is not an OnBackInvokedCallback throws
        // ClassCastException.
        return (OnBackInvokedCallback) bb;
    }

    public static Object getClientCallbackMessenger(Intent intent) {
        return intent.getParcelableExtra("ClientCallbackMessenger", Messenger.class);
    }

    public static Object getLevelState(Bundle bundle) {
        return bundle.getParcelable("_level_state", Parcelable.class);
    }

    public static ArrayList<IndicesAndColor> getIndicesAndColorList(Bundle bb, String key) {
        // Unlike the other getters, the key is supplied by the caller; the list elements are read
        // as IndicesAndColor.
        return bb.getParcelableArrayList(key, IndicesAndColor.class);
    }

    public static void registerBackCallback(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback) {
        // Uses the fixed priority passed here; the dispatcher calls callbacks with a higher
        // priority before those with a lower one.
        dispatcher.registerOnBackInvokedCallback(1000000, callback);
    }

    public static Object getLevelCompleteEvent(Bundle bundle) {
        return bundle.getParcelable("EVENT", LevelEvent.LevelComplete.class);
    }

    public static Object getSuperState(Bundle bundle) {
        return bundle.getParcelable("_super_state", Parcelable.class);
    }

    public static Object getBottleState(Bundle bundle) {
        return bundle.getParcelable("bottleState", Parcelable.class);
    }

    public static Object getBackButtonClickStatus(Bundle bb) {
        return bb.getParcelable("backButtonClickStatus", Level39.ButtonClickStatus.class);
    }

    public static Object getTopButtonClickStatus(Bundle bb) {
        return bb.getParcelable("topButtonClickStatus", Level39.ButtonClickStatus.class);
    }
}
