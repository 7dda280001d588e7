/*
 * Shows a dialog built from a generated binding: onCreateView inflates the binding and keeps it,
 * onViewCreated starts a marquee on the title and makes the close button dismiss the dialog, and
 * onDestroyView drops the binding.
 */
package app.ads

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.level.ui.BaseDialogFragment
import app.ads.AdErrorBinding as TutorialBinding
import app.anim.ViewUtils

class AdErrorDialog : BaseDialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, so every use must null-check it.
     */
    var binding: TutorialBinding? = null

    override fun dialogTag(): String = "AdErrorDialog"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val inflated = TutorialBinding.inflate(inflater, container)
        binding = inflated
        return inflated.root as ConstraintLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The null-checked calls skip setup when no binding is held.
        binding?.let { ViewUtils.marquee(it.titleText as AppCompatTextView) }

        binding?.let { ViewUtils.onClick(it.closeButton as AppCompatImageView) { dismiss() } }
    }
}
