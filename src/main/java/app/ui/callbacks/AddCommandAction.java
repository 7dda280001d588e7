package app.ui.callbacks;

import android.view.View;

import com.kk.braincode.ui.views.AddCommandView;
import com.kk.braincode.ui.views.add_edit_command.popup.AutoCompleteWindow;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Kind 0: a click on the input in help mode toggles the command list. Kind 1: a click on the input
 * row focuses it and opens the keyboard. Kind 2: the keyboard height changed (an Integer); the row
 * and its suggestions move up by it. Kind 3: a keyboard animation ended (a Boolean, whether the
 * keyboard is visible).
 */
public final class AddCommandAction implements Function1<Object, Unit> {
    public final AddCommandView view;
    public final int kind;

    public AddCommandAction(final AddCommandView view, final int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final Unit invoke(final Object p1) {
        switch (kind) {
            case 0 -> view.updateSuggestions();
            case 1 -> view.showKeyboard();
            case 2 -> {
                final float offset = -((Integer) p1);
                view.setTranslationY(offset);
                final AutoCompleteWindow popup = view.getAutoCompleteWindow();
                if (popup != null && popup.getParent() instanceof View && popup.getParent() != view.getParent()) {
                    ((View) popup.getParent()).setTranslationY(offset);
                }
            }
            default -> view.onFocusChanged((Boolean) p1);
        }
        return Unit.INSTANCE;
    }
}
