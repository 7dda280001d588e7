/*
 * Submits the add-command view's input when the keyboard's Done action fires. Any other editor
 * action returns false, so the text view falls back to its own default handling.
 */
package app.ui.callbacks;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.kk.braincode.ui.views.AddCommandView;

public final class AddCommandEditorActionListener implements TextView.OnEditorActionListener {
    public final AddCommandView addCommandView;

    public AddCommandEditorActionListener(final AddCommandView addCommandView) {
        this.addCommandView = addCommandView;
    }


    @Override
    public final boolean onEditorAction(
            final TextView textView,
            final int imeOptions,
            final KeyEvent keyEvent
    ) {
        if (imeOptions != EditorInfo.IME_ACTION_DONE) {
            return false;
        }
        int featuresEnabled = AddCommandView.FLAGS_NONE;
        // Returning true after processing tells the text view that Done was consumed.
        addCommandView.processCommand();
        return true;
    }
}
