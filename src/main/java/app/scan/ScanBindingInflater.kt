/*
 * Inflates the scan layout, attaches it to the parent only when asked, and checks that two
 * required children exist before building BarcodeBinding. Being a function type lets INSTANCE be
 * passed wherever an inflate callback is expected.
 */
package app.scan

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import app.databinding.BarcodeBinding
import androidx.viewbinding.ViewBindings
import com.journeyapps.barcodescanner.BarcodeView

class ScanBindingInflater(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    (LayoutInflater, ViewGroup?, Boolean) -> BarcodeBinding {

    companion object {
        @JvmField
        val INSTANCE = ScanBindingInflater(3, BarcodeBinding::class.java, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/kk/braincode/databinding/FragmentScanBinding;", 0)
    }

    override fun invoke(p0: LayoutInflater, p1: ViewGroup?, p2: Boolean): BarcodeBinding {
        // Inflation never attaches by itself, so p1 must be non-null whenever p2 is true.
        val view = p0.inflate(2131558465, p1, false)
        if (p2) {
            p1!!.addView(view)
        }
        // id of the first required child that is looked up; reported when one is missing
        var id = 2131361897
        val barcodeView = ViewBindings.findChildViewById<BarcodeView>(view, 2131361897)
        if (barcodeView != null) {
            // The id is updated before the second lookup, so the error names whichever child was
            // missing first.
            id = 2131361926
            if (ViewBindings.findChildViewById<AppCompatImageView>(view, 2131361926) != null) {
                // The image view is only checked and not kept, and the root must be a
                // RelativeLayout or the cast fails.
                return BarcodeBinding(view as RelativeLayout, barcodeView)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
