package binding

import app.shop.ShopFragment
import app.ui.callbacks.ShopItemClickListener
import com.android.billingclient.api.ProductDetails

/** A shop tip pack's click (kind 22): the purchase of the pack it shows. */
class ViewHolderBinding(@JvmField val owner: Any, @JvmField val kind: Int) : ShopItemClickListener {
    override fun onClicked(details: ProductDetails) {
        (owner as ShopFragment).onPurchaseClick(details)
    }
}
