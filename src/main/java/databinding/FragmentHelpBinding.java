/*
 * Holds the help screen's root ConstraintLayout and nine child views in final public fields, each
 * set once by the constructor and never changed after. The class does no inflating or view lookup
 * of its own: whatever builds it finds the views in the inflated fragment_help layout first and
 * passes them in. getRoot hands back the same root, which is how the ViewBinding interface exposes
 * the screen's top view.
 */
package databinding;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.kk.braincode.ui.views.AddCommandView;
import com.kk.braincode.ui.views.BubbleView;
import com.kk.braincode.ui.views.ErrorView;
import com.kk.braincode.ui.views.add_edit_command.popup.AutoCompleteWindow;

/**
 * Binding for res/layout/fragment_help.xml (help/FragmentHelpBindingInflater inflates it).
 */
public final class FragmentHelpBinding implements ViewBinding {
    /**
     * The view getRoot returns; every other field is a view beneath it.
     */
    public final ConstraintLayout rootView;
    public final AutoCompleteWindow autoCompleteWindow;
    public final BubbleView bubbleView;
    public final AddCommandView addCommandView;
    public final ErrorView errorView;
    public final CardView cardView;
    public final AppCompatTextView cardIndicator;
    public final AppCompatTextView targetTextIndicator;
    public final AppCompatTextView sampleText;
    public final AppCompatTextView targetText;

    /**
     * Arguments are stored as given, with no lookup or null check, so the caller must pass the
     * views from the one inflated layout.
     */
    public FragmentHelpBinding(ConstraintLayout rootView, AutoCompleteWindow autoCompleteWindow,
                               BubbleView bubbleView, AddCommandView addCommandView, ErrorView errorView,
                               CardView cardView, AppCompatTextView cardIndicator,
                               AppCompatTextView targetTextIndicator, AppCompatTextView sampleText,
                               AppCompatTextView targetText) {
        this.rootView = rootView;
        this.autoCompleteWindow = autoCompleteWindow;
        this.bubbleView = bubbleView;
        this.addCommandView = addCommandView;
        this.errorView = errorView;
        this.cardView = cardView;
        this.cardIndicator = cardIndicator;
        this.targetTextIndicator = targetTextIndicator;
        this.sampleText = sampleText;
        this.targetText = targetText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
