package app.ui.callbacks;

import com.kk.braincode.commands.BaseCommand;
import com.kk.braincode.ui.views.AddCommandView;
import com.kk.braincode.ui.views.add_edit_command.popup.AutoCompleteWindow;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Hands a holder to the auto-complete window of the {@link AddCommandView}, if there is one, and
 * then passes the {@link BaseCommand} on to the callback.
 */
public final class AddCommandCallback implements Function2<Object, Object, Unit> {
    public final AddCommandView view;
    public final Function1 callback;

    public AddCommandCallback(
            final AddCommandView view,
            final Function1 callback
    ) {
        this.view = view;
        this.callback = callback;
    }


    /**
     * Ignores the second argument. The holder is handed to the auto-complete window before the
     * callback runs. With no window, the command goes straight to the callback. p1 must be a
     * BaseCommand or the cast fails.
     */
    @Override
    public final Unit invoke(final Object p1, final Object p2) {
        BaseCommand command = (BaseCommand) p1;
        final AutoCompleteWindow autoCompleteWindow = view.getAutoCompleteWindow();
        if (autoCompleteWindow != null) {
            autoCompleteWindow.runAfterHide(() -> {
                callback.invoke(command);
                return Unit.INSTANCE;
            });
        } else {
            callback.invoke(command);
        }
        return Unit.INSTANCE;
    }
}
