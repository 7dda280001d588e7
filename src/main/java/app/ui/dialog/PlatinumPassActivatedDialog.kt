/*
 * Shows a dialog by inflating a layout and checking by hand that three required child views exist,
 * then wires the close button to dismiss it. If any check fails, inflation stops with an
 * exception, and the binding is held only while the view exists.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.anim.setClickAction
import app.level.ui.BaseDialogFragment
import app.databinding.ViewGroupSwitchBinding
import androidx.viewbinding.ViewBindings as ViewLookup

class PlatinumPassActivatedDialog : BaseDialogFragment() {

    companion object {
        const val TAG = "PlatinumPassActivatedDialog"
    }

    override fun dialogTag(): String = TAG

    private var binding: ViewGroupSwitchBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout and bind its required views.
        val view = inflater.inflate(2131558453, container, false)
        // missingId is set to each id just before that id is looked up, so the exception names the
        // first view not found; for example, if the second lookup returns null, missingId already
        // holds the second id.
        var missingId = 2131361926
        val closeButton = ViewLookup.findChildViewById<AppCompatImageView>(view, 2131361926)
        if (closeButton != null) {
            missingId = 2131362511
            if (ViewLookup.findChildViewById<AppCompatTextView>(view, 2131362511) != null) {
                missingId = 2131362512
                if (ViewLookup.findChildViewById<AppCompatTextView>(view, 2131362512) != null) {
                    // The root must be a ConstraintLayout; any other root fails with a
                    // ClassCastException rather than the missing-view error.
                    val layout = view as ConstraintLayout
                    binding = ViewGroupSwitchBinding(1, closeButton, layout)
                    return layout
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped after the views are destroyed so the fragment keeps no reference to them.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.closeButton?.setClickAction {
            dismiss()
        }
    }
}
