/*
 * Inflates the dialog layout, checks that four child views are present, and keeps the image view
 * and a text view in a binding. Once the view is created, click actions 0 and 1 are wired to them.
 * The binding exists only between onCreateView and onDestroyView, and the GameState lookup through
 * the parent fragment waits until it is first used.
 */
package app.ui.level49

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.anim.setClickAction
import app.level.ui.BaseDialogFragment
import com.kk.braincode.R
import app.databinding.ConstraintSwitchBinding
import face.GameState
import org.koin.androidx.viewmodel.ext.android.getViewModel
import androidx.viewbinding.ViewBindings

class Level49LooseDialog : BaseDialogFragment() {

    var binding: ConstraintSwitchBinding? = null
    /**
     * The view model is resolved on first access and the result is cached; a missing parent
     * fragment or a failed resolution gives null instead of an exception.
     */
    val lazyViewModel = lazy { runCatching { requireParentFragment().getViewModel<GameState>() }.getOrNull() }

    override fun dialogTag(): String = "Level49LooseDialog"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_level_49_dialog, container, false)
        // Id of the view being looked up, reported if it is missing.
        var id = R.id.image_view
        // The lookups are nested, so the first missing view stops the chain and leaves id pointing
        // at that view.
        val imageView = ViewBindings.findChildViewById<View>(view, R.id.image_view) as AppCompatImageView?
        if (imageView != null) {
            id = R.id.ad_text_view
            val adTextView = ViewBindings.findChildViewById<View>(view, R.id.ad_text_view) as AppCompatTextView?
            if (adTextView != null) {
                id = R.id.replay_title_text_view
                // The two replay text views are only checked for presence and are not stored in
                // the binding.
                if (ViewBindings.findChildViewById<View>(view, R.id.replay_title_text_view) as AppCompatTextView? != null) {
                    id = R.id.replay_text_view
                    if (ViewBindings.findChildViewById<View>(view, R.id.replay_text_view) as AppCompatTextView? != null) {
                        val layout = view as ConstraintLayout
                        // The inflated root must itself be a ConstraintLayout, or this cast
                        // throws.
                        binding = ConstraintSwitchBinding(layout, imageView, adTextView, 0)
                        return layout
                    }
                }
            }
        }
        // This is reached only when one of the nested lookups returned null.
        val s = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(s))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding drops references to the destroyed views, and later safe calls on
        // binding skip their work.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each listener gets this dialog and an action code, 0 for the image and 1 for the text
        // view; nothing is wired while the binding is null.
        binding?.also {
            it.imageView.setClickAction(LooseDialogAction(this, 0))
        }
        binding?.let {
            it.textView.setClickAction(LooseDialogAction(this, 1))
        }
    }
}
