package app.ui.callbacks

import com.android.billingclient.api.ProductDetails

/**
 * Hears a tap on a ShopItemView, with the tip pack it shows.
 */
fun interface ShopItemClickListener {
    fun onClicked(details: ProductDetails)
}
