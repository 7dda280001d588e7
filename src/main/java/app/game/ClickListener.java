package app.game;

import app.ui.input.FadeAnimationState;
import app.ui.input.InputField;
import app.ui.input.PasswordField;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.datepicker.m_2;
import com.kk.braincode.ui.game.GameActivity;

import app.level.ui.BaseLevelActivity;
import app.ui.fragment.FragmentNavigator;

/**
 * Dispatches on kind: 0 opens the menu, 1 clears the input, 2 starts the fade, 3 toggles password
 * masking. target must match kind, or the cast throws.
 */
public final class ClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                BaseLevelActivity activity = (GameActivity) target;
                int initialValue = GameActivity.INITIAL_VALUE;
                FragmentNavigator.navigateWithTag(activity.getCommandState(), "MenuFragment", null, 14);
                break;
            case 1:
                InputField field = (InputField) target;
                EditText editText = field.input;
                // When the input is null, clearText is skipped as well.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    field.clearText();
                }
                break;
            case 2:
                FadeAnimationState state = (FadeAnimationState) target;
                state.start();
                break;
            case 3:
                PasswordField passwordField = (PasswordField) target;
                TextView textView = passwordField.view;
                if (textView != null) {
                    // Read before the transformation changes so the cursor can be put back
                    // afterwards. It is -1 when there is no selection, in which case nothing is
                    // restored.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView view2 = passwordField.view;
                    // Masked text becomes plain; any other state becomes masked.
                    if (view2 != null && view2.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        passwordField.view.setTransformationMethod(null);
                    } else {
                        passwordField.view.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }

                    if (selectionEnd >= 0) {
                        passwordField.view.setSelection(selectionEnd);
                    }

                    // Called only when the view exists, after masking and the cursor are settled.
                    passwordField.refresh();
                }
                break;
            default:
                ((m_2) target).h();
                throw null;
        }
    }
}
