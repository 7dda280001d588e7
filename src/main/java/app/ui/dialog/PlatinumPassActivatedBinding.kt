package app.ui.dialog

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** Binding for res/layout/dialog_platinum_pass_activated.xml (PlatinumPassActivatedDialog): its close button. */
class PlatinumPassActivatedBinding(
    private val rootView: ConstraintLayout,
    @JvmField val closeButton: AppCompatImageView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
