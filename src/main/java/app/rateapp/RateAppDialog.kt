/*
 * Fills the shared message dialog layout with the rate-app texts and wires its two buttons. The
 * Rate click first informs RateAppController, then opens the store page, then closes the dialog.
 */
package app.rateapp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.anim.setClickAction
import app.game.RateAppController
import app.level.ui.BaseDialogFragment
import app.ui2.LinkTarget
import app.util3.openLink
import com.kk.braincode.R
import com.kk.braincode.databinding.DialogMessageBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Asks the player to rate the game: Rate opens the game's page in the Play Store (and remembers
 * that the player did), Later only dismisses.
 */
class RateAppDialog : BaseDialogFragment() {

    /**
     * Scoped to the activity, so the dialog and its host share one controller.
     */
    private val rateController: RateAppController by activityViewModel()

    /**
     * Set only between onCreateView and onDestroyView; the clicks and texts are reached through
     * it.
     */
    private var binding: DialogMessageBinding? = null

    override fun dialogTag(): String = "RateAppDialog"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogMessageBinding.inflate(inflater, container)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared with the view, so the dialog holds no views after they are destroyed.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The generic layout's texts are replaced with the rate-app strings.
        binding?.message?.setText(R.string.rate_app_text)
        binding?.okButton?.setText(R.string.rate_app_rate)
        binding?.closeButton?.setText(R.string.rate_app_later)
        binding?.okButton?.setClickAction {
            // The true argument is handed to maybeShowRatePrompt before the store opens.
            rateController.maybeShowRatePrompt(true)
            // Without an attached activity no link opens, but the dialog still dismisses.
            activity?.let { openLink(it, LinkTarget.PlayStore, it.packageName) }
            dismiss()
        }
        binding?.closeButton?.setClickAction { dismiss() }
    }
}
