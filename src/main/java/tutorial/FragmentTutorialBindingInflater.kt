/*
 * Inflates a layout and builds a FragmentTutorialBinding from it, and every child view it looks up
 * must exist. The lookups run in a fixed order inside a labelled run block. Before each lookup its
 * id is stored in id, so the first missing view leaves the block with id still naming it. The
 * found views that the binding keeps go to its constructor, and the other lookups only check that
 * the view is there. When the block is left early, the resource name of the stored id goes into a
 * NullPointerException.
 */
package tutorial

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.kk.braincode.databinding.FragmentTutorialBinding
import com.kk.braincode.ui.views.BubbleView
import com.kk.braincode.ui.views.CircularRevealView
import com.kk.braincode.ui.views.ErrorView
import com.kk.braincode.ui.views.GradientWriter
import com.kk.braincode.ui.views.TutorialDotView
import com.kk.braincode.ui.views.TutorialRotatingView

/**
 * As a function-typed object, it can be passed wherever an (inflater, parent, attach) factory for
 * this binding is expected.
 */
object FragmentTutorialBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentTutorialBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): FragmentTutorialBinding {
        // Inflates with attach set to false, so the parent, if any, only supplies layout params;
        // the view is attached below, once.
        val rootView = inflater.inflate(2131558469, parent, false)
        if (attachToParent) {
            // If attachToParent is true and parent is null, !! throws a NullPointerException
            // before any lookup runs.
            parent!!.addView(rootView)
        }
        // Holds the id of the view being looked up, reported if it is missing
        var id = 2131361932
        // return@lookup leaves only this block and falls through to the error below, while the
        // plain return inside leaves invoke with the binding.
        run lookup@{
            val container = ViewBindings.findChildViewById<RelativeLayout>(rootView, id) ?: return@lookup
            id = 2131361947
            val buttonRow = ViewBindings.findChildViewById<LinearLayout>(rootView, id) ?: return@lookup
            id = 2131361951
            // This is a presence-only check: the view must exist, but the binding does not keep
            // it.
            ViewBindings.findChildViewById<AppCompatTextView>(rootView, id) ?: return@lookup
            id = 2131361954
            val footer = ViewBindings.findChildViewById<RelativeLayout>(rootView, id) ?: return@lookup
            id = 2131361958
            ViewBindings.findChildViewById<BubbleView>(rootView, id) ?: return@lookup
            id = 2131362034
            val actionView = ViewBindings.findChildViewById<TutorialDotView>(rootView, id) ?: return@lookup
            id = 2131362059
            ViewBindings.findChildViewById<ErrorView>(rootView, id) ?: return@lookup
            id = 2131362155
            val content = ViewBindings.findChildViewById<RelativeLayout>(rootView, id) ?: return@lookup
            id = 2131362161
            val innerLayout = ViewBindings.findChildViewById<ConstraintLayout>(rootView, id) ?: return@lookup
            id = 2131362163
            val hintContainer = ViewBindings.findChildViewById<ConstraintLayout>(rootView, id) ?: return@lookup
            id = 2131362170
            ViewBindings.findChildViewById<CircularRevealView>(rootView, id) ?: return@lookup
            id = 2131362273
            val picker = ViewBindings.findChildViewById<NumberPicker>(rootView, id) ?: return@lookup
            id = 2131362319
            val overlay = ViewBindings.findChildViewById<View>(rootView, id) ?: return@lookup
            id = 2131362335
            val hint = ViewBindings.findChildViewById<AppCompatTextView>(rootView, id) ?: return@lookup
            id = 2131362336
            ViewBindings.findChildViewById<TutorialRotatingView>(rootView, id) ?: return@lookup
            id = 2131362498
            val card = ViewBindings.findChildViewById<AppCompatTextView>(rootView, id) ?: return@lookup
            id = 2131362501
            val label = ViewBindings.findChildViewById<AppCompatTextView>(rootView, id) ?: return@lookup
            id = 2131362522
            val title = ViewBindings.findChildViewById<GradientWriter>(rootView, id) ?: return@lookup
            id = 2131362544
            ViewBindings.findChildViewById<AppCompatTextView>(rootView, id) ?: return@lookup
            id = 2131362549
            ViewBindings.findChildViewById<AppCompatImageView>(rootView, id) ?: return@lookup
            id = 2131362565
            ViewBindings.findChildViewById<AppCompatTextView>(rootView, id) ?: return@lookup
            id = 2131362566
            val subtitle = ViewBindings.findChildViewById<GradientWriter>(rootView, id) ?: return@lookup
            id = 2131362567
            ViewBindings.findChildViewById<AppCompatTextView>(rootView, id) ?: return@lookup
            id = 2131362568
            ViewBindings.findChildViewById<AppCompatTextView>(rootView, id) ?: return@lookup
            id = 2131362572
            ViewBindings.findChildViewById<AppCompatTextView>(rootView, id) ?: return@lookup
            id = 2131362591
            val pickedText = ViewBindings.findChildViewById<AppCompatTextView>(rootView, id) ?: return@lookup
            // The cast needs the inflated root to be a RelativeLayout, or a ClassCastException is
            // thrown; the arguments must follow the constructor's parameter order.
            return FragmentTutorialBinding(
                rootView as RelativeLayout, container,
                buttonRow, footer, actionView, content,
                innerLayout, hintContainer, picker, overlay, hint,
                card, label, title, subtitle, pickedText
            )
        }
        // Reached only after a failed lookup. For example, if the third lookup returns null, id
        // holds the value assigned just before it, and that id's resource name is reported.
        val resourceName = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
