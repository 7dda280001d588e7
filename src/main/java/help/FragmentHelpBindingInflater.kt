/*
 * Inflates the help screen's layout and resolves its child views into a FragmentHelpBinding,
 * stopping at once if any required child is absent. INFLATER exposes the private inflate as a
 * function value with the (inflater, parent, attach) shape that HelpFragment hands to its base
 * class. Inflation always runs unattached, and the view is added to the parent by hand only when
 * attach is true. Each child is fetched through ViewBindings.findChildViewById, and a null result
 * goes to missingView, which throws with the resource name.
 */
package help

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.kk.braincode.ui.views.AddCommandView
import com.kk.braincode.ui.views.BubbleView
import com.kk.braincode.ui.views.ErrorView
import com.kk.braincode.ui.views.add_edit_command.popup.AutoCompleteWindow
import databinding.FragmentHelpBinding

class FragmentHelpBindingInflater {
    companion object {
        val INFLATER: (LayoutInflater, ViewGroup?, Boolean) -> FragmentHelpBinding =
            { inflater: LayoutInflater, viewGroup: ViewGroup?, attach: Boolean ->
                inflate(inflater, viewGroup, attach)
            }
    
        private fun inflate(inflater: LayoutInflater, viewGroup: ViewGroup?, attach: Boolean): FragmentHelpBinding {
            // attachToRoot is false, so the returned view is the layout's own root rather than the
            // parent, which the ConstraintLayout cast below relies on.
            val view = inflater.inflate(2131558462, viewGroup, false)
    
            // With attach true the parent must be non-null, or the !! throws a
            // NullPointerException.
            if (attach) {
                viewGroup!!.addView(view)
            }
    
            val autoCompleteWindow = ViewBindings.findChildViewById<AutoCompleteWindow>(view, 2131361888)
                ?: view.missingView(2131361888)
            // This child is only checked for presence; it is not stored in the binding. The same
            // holds for the two other lookups whose results are not assigned.
            ViewBindings.findChildViewById<AppCompatImageView>(view, 2131361926)
                ?: view.missingView(2131361926)
            val bubbleView = ViewBindings.findChildViewById<BubbleView>(view, 2131361958)
                ?: view.missingView(2131361958)
            val addCommandView = ViewBindings.findChildViewById<AddCommandView>(view, 2131361989)
                ?: view.missingView(2131361989)
            val errorView = ViewBindings.findChildViewById<ErrorView>(view, 2131362059)
                ?: view.missingView(2131362059)
            ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362096)
                ?: view.missingView(2131362096)
            val cardView = ViewBindings.findChildViewById<CardView>(view, 2131362099)
                ?: view.missingView(2131362099)
            val cardIndicator = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362188)
                ?: view.missingView(2131362188)
            val targetTextIndicator = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362337)
                ?: view.missingView(2131362337)
            ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362524)
                ?: view.missingView(2131362524)
            val sampleText = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362553)
                ?: view.missingView(2131362553)
            val targetText = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362562)
                ?: view.missingView(2131362562)
            // The layout root must be a ConstraintLayout, or this cast throws a
            // ClassCastException.
            val rootView = view as ConstraintLayout
            // The argument order must match FragmentHelpBinding's constructor.
            return FragmentHelpBinding(
                rootView, autoCompleteWindow, bubbleView, addCommandView, errorView,
                cardView, cardIndicator, targetTextIndicator, sampleText, targetText
            )
        }
    
        /**
         * Returning Nothing lets this sit on the right of an elvis operator; getResourceName
         * itself throws Resources.NotFoundException for an unknown ID.
         */
        private fun View.missingView(viewId: Int): Nothing {
            val resName = resources.getResourceName(viewId)
            throw NullPointerException("Missing required view with ID: ".plus(resName))
        }
    }
}
