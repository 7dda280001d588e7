package app.shop

import android.view.View

/** The shop's pass panel (kind 0) and buy button (kind 1): both buy the platinum pass. */
class ShopClickAction(private val fragment: ShopFragment, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.onPurchaseClick(fragment.product)
    }
}
