package app.networkerror

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.anim.setClickAction
import app.level.ui.BaseDialogFragment
import com.kk.braincode.R

/**
 * Tells that Google Play can't be reached (the shop's purchase click without a billing
 * connection); OK closes it.
 */
class NetworkErrorDialog : BaseDialogFragment() {

    override fun dialogTag(): String = "NetworkErrorDialog"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_network_error, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.networkErrorClose)?.setClickAction { dismiss() }
    }
}
