/*
 * Finds the four child views of the command input row under an existing root and keeps them for
 * AddCommandView; there is no inflate, only bind. The lookups run in a fixed order, and the first
 * missing view ends binding with an exception.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.braincode.R;
import com.kk.braincode.ui.views.add_edit_command.CommandEditText;

/**
 * Binding of add_command, the command input row that AddCommandView merges into itself.
 */
public final class AddCommandBinding implements ViewBinding {
    /**
     * The view passed to bind, returned unchanged by getRoot and never cast.
     */
    private final View rootView;
    public final FrameLayout commandContainer;
    public final CommandEditText commandEditText;
    public final View handleClicksView;
    public final View highlightView;

    private AddCommandBinding(View rootView, FrameLayout commandContainer, CommandEditText commandEditText,
                              View handleClicksView, View highlightView) {
        this.rootView = rootView;
        this.commandContainer = commandContainer;
        this.commandEditText = commandEditText;
        this.handleClicksView = handleClicksView;
        this.highlightView = highlightView;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    /**
     * id always holds the id of the last lookup, so a null at any level leaves it naming that
     * view; e.g. with the container and edit text present but no handleClicksView, the message
     * names handleClicksView.
     */
    public static AddCommandBinding bind(View root) {
        int id = R.id.commandContainer;
        FrameLayout commandContainer = ViewBindings.findChildViewById(root, id);
        if (commandContainer != null) {
            id = R.id.commandEditText;
            CommandEditText commandEditText = ViewBindings.findChildViewById(root, id);
            if (commandEditText != null) {
                id = R.id.handleClicksView;
                View handleClicksView = ViewBindings.findChildViewById(root, id);
                if (handleClicksView != null) {
                    id = R.id.highlightView;
                    View highlightView = ViewBindings.findChildViewById(root, id);
                    if (highlightView != null) {
                        return new AddCommandBinding(root, commandContainer, commandEditText, handleClicksView, highlightView);
                    }
                }
            }
        }
        // Reached only after a failed lookup; getResourceName gives the package-qualified name of
        // the missing id.
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
