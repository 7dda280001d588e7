package app.dialog

import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import app.level.ui.BaseDialogFragment
import com.kk.braincode.R
import app.databinding.ViewGroupSwitchBinding
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings

/**
 * A non-cancelable dialog that shows an indeterminate progress bar.
 */
class LoadingDialogFragment : BaseDialogFragment() {

    var binding: ViewGroupSwitchBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_loading, container, false)
        // id reported when a required child view is missing
        var missingId = 2131362310
        // Children are checked in order, and missingId always names the first one not found.
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(rootView, 2131362310)
        if (progressBar != null) {
            missingId = 2131362511
            if (ViewBindings.findChildViewById<AppCompatTextView>(rootView, 2131362511) != null) {
                missingId = 2131362512
                if (ViewBindings.findChildViewById<AppCompatTextView>(rootView, 2131362512) != null) {
                    val layout = rootView as ConstraintLayout
                    // The two text views are only checked to be present. The binding keeps just
                    // the progress bar and the root.
                    binding = ViewGroupSwitchBinding(0, progressBar, layout)
                    return layout
                }
            }
        }
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Clear out references to views.
     */
    override fun onDestroyView()
    {
        super.onDestroyView()
        // onViewCreated returns early while this is null.
        binding = null
    }

    /**
     * Set up views and view properties: the dialog can't be cancelled
     * and the progress bar gets tinted.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no dialog, cancelability is left as it was.
        dialog?.setCancelable(false)

        context ?: return
        val b = binding ?: return
        val indeterminateDrawable = (b.progressBarLoading as ProgressBar).indeterminateDrawable ?: return
        val color = ContextCompat.getColor(requireContext(), R.color.colorBlue)
        var filter: ColorFilter? = null
        // From API 29 the filter is a blend-mode filter in SRC_ATOP.
        if (Build.VERSION.SDK_INT >= 29) {
            filter = BlendModeColorFilter(color, BlendMode.SRC_ATOP)
        } else {
            // Below API 29, SRC_ATOP tints the drawable's opaque pixels.
            filter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        }
        indeterminateDrawable.colorFilter = filter
    }

    /**
     * Indicates the dialog's tag
     *
     * @return the dialog's tag
     */
    override fun dialogTag(): String {
        return "LoadingDialog"
    }
}
