package app.dialog

import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** Binding for res/layout/fragment_loading.xml (LoadingDialogFragment): its progress bar. */
class LoadingBinding(
    private val rootView: ConstraintLayout,
    @JvmField val progressBarLoading: ProgressBar,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
