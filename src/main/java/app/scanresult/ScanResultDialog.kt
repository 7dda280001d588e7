/*
 * Reuses the message dialog layout to show a string passed in its arguments; either button only
 * closes it.
 */
package app.scanresult

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.anim.setClickAction
import app.level.ui.BaseDialogFragment
import com.kk.braincode.databinding.DialogMessageBinding

/** Shows the text of a scanned code (the "MESSAGE" argument) on a level that takes no scan. */
class ScanResultDialog : BaseDialogFragment() {

    /**
     * Holds the views only while they exist.
     */
    private var binding: DialogMessageBinding? = null

    override fun dialogTag(): String = "ScanResultDialog"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DialogMessageBinding.inflate(inflater, container).also { binding = it }.root

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped with the view, so no destroyed views are kept.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments or no "MESSAGE" entry the text is set to null, which shows as empty.
        binding?.message?.text = arguments?.getString("MESSAGE")
        binding?.okButton?.setClickAction { dismiss() }
        // Both buttons dismiss, so the dialog offers a single outcome.
        binding?.closeButton?.setClickAction { dismiss() }
    }
}
