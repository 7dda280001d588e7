/*
 * Shows a purchase confirmation that cannot be cancelled, whose card grows in from zero width and
 * then hands the fragment, tip amount and binding to PurchaseSuccessAction. The views are bound by
 * hand, and ActionInvoker kind 0 closes the dialog by shrinking the card back.
 */
package app.ui.level

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import app.anim.animateScale
import app.databinding.CardBinding
import app.level.ui.BaseDialogFragment
import androidx.viewbinding.ViewBindings as ViewLookup

class PurchaseSuccessDialog : BaseDialogFragment() {

    companion object {
        const val TAG = "PurchaseSuccessDialog"
    }

    override fun dialogTag(): String = TAG

    private var binding: CardBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout and bind its required views.
        val view = inflater.inflate(2131558451, container, false)
        // Each id is set before its lookup, so the exception names the first view not found.
        var missingId = 2131361953
        if (ViewLookup.findChildViewById<AppCompatImageView>(view, 2131361953) != null) {
            missingId = 2131362129
            val card = ViewLookup.findChildViewById<CardView>(view, 2131362129)
            if (card != null) {
                missingId = 2131362460
                val text = ViewLookup.findChildViewById<AppCompatTextView>(view, 2131362460)
                if (text != null) {
                    val layout = view as RelativeLayout
                    binding = CardBinding(layout, card, text)
                    return layout
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Makes the dialog ignore back presses and outside taps.
        dialog?.setCancelable(false)

        // Missing arguments give 0, and Bundle.getInt also returns 0 when the key is absent.
        val tipsAmount = arguments?.getInt("TIPS_AMOUNT") ?: 0
        // binding!! holds here because onCreateView has just set it; the card scales X from 0 to 1
        // over 300 ms while Y stays at 1.
        binding?.card?.animateScale(
            fromScaleX = 0f,
            toScaleX = 1f,
            fromScaleY = 1f,
            duration = 300L,
            endAction = PurchaseSuccessAction(
                this,
                tipsAmount,
                0,
                binding!!
            )
        )
    }
}
