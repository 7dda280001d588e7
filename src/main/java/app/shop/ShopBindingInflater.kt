/*
 * Lets ShopFragment take ShopBinding.inflate as a function object of inflater, parent and attach
 * flag.
 */
package app.shop

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.ShopBinding

/** Inflates the shop's binding for ShopFragment. */
object ShopBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> ShopBinding {
    /**
     * The attach flag is handed on unchanged, and the result is never null.
     */
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): ShopBinding =
        ShopBinding.inflate(inflater, parent, attach)
}
