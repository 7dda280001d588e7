/*
 * Shows a fixed message in a dialog whose OK and close buttons both just dismiss it; the view
 * binding exists only between onCreateView and onDestroyView.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.kk.braincode.R
import app.anim.setClickAction
import com.kk.braincode.databinding.DialogMessageBinding as TutorialBinding
import app.level.ui.BaseDialogFragment

class NoAnimationsDialog : BaseDialogFragment() {

    companion object {
        const val TAG = "NoAnimationsDialog"
    }

    override fun dialogTag(): String = TAG

    private var binding: TutorialBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TutorialBinding.inflate(inflater, container)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared once the views are destroyed so no destroyed view is kept; later calls through
        // the nullable binding then do nothing.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.message?.setText(R.string.no_animations_dialog_text)
        // Both buttons end the dialog the same way.
        binding?.okButton?.setClickAction {
            dismiss()
        }
        binding?.closeButton?.setClickAction {
            dismiss()
        }
    }
}
