package app.paywall

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.anim.setClickAction
import app.level.ui.BaseLevelFragment
import app.level.ui.PurchaseViewModel
import com.android.billingclient.api.ProductDetails
import com.kk.braincode.R
import com.kk.braincode.databinding.FragmentPaywallBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * The platinum pass offer, shown over the level-complete screen after level 0 when no pass is held
 * (GameEventHandler). Its buy button starts the pass's purchase through
 * PurchaseViewModel.launchPurchaseFlow, as the shop does: only while billing is connected and the
 * pass has come from Play, otherwise NetworkErrorDialog. Back closes it.
 */
class PaywallFragment : BaseLevelFragment<FragmentPaywallBinding>(FragmentPaywallBinding::inflate) {

    override val fragmentTag: String = "PaywallFragment"

    override val viewModel: PurchaseViewModel by activityViewModel()

    private var pass: ProductDetails? = null

    override fun onCreateContent(savedInstanceState: Bundle?) {
        val billing = viewModel.billing
        billing.products.observe(viewLifecycleOwner) { products ->
            val product = products.firstOrNull { it.productId == "brain_platinum_pass" } ?: return@observe
            pass = product
            binding?.paywallPrice?.text =
                getString(R.string.shop_platinum_price, product.oneTimePurchaseOfferDetails?.formattedPrice ?: "", "")
        }
        binding?.paywallBuy?.setClickAction {
            val product = pass
            val activity = activity as? AppCompatActivity
            if (billing.connectionListener.isConnected && product != null && activity != null) {
                viewModel.launchPurchaseFlow(activity, product)
            } else {
                navigator?.showDialog(null, "NetworkErrorDialog")
            }
        }
    }
}
