/*
 * Inflates the ad error dialog's layout and keeps its title text and close image for the dialog
 * code; the root is never attached to parent, which only supplies layout parameters.
 */
package app.ads

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.kk.braincode.R

/** Binding for res/layout/dialog_ad_error.xml (AdErrorDialog): its title and close button. */
class AdErrorBinding(
    private val rootView: ConstraintLayout,
    @JvmField val titleText: AppCompatTextView,
    @JvmField val closeButton: AppCompatImageView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): AdErrorBinding {
            val root = inflater.inflate(R.layout.dialog_ad_error, parent, false) as ConstraintLayout
            // Each !! turns a missing adErrorTitle or adErrorClose into a NullPointerException
            // right at inflate, not at first use.
            return AdErrorBinding(root, root.findViewById(R.id.adErrorTitle)!!, root.findViewById(R.id.adErrorClose)!!)
        }
    }
}
