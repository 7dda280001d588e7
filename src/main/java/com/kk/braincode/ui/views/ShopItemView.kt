/*
 * Shows one in-app product as a shop card. The constructor inflates the layout, binds the child
 * views or fails at once, and routes a click on the whole view to the listener. setShopItem stores
 * the ProductDetails and fills the texts from them. The click action later hands those same stored
 * details to the listener, so setShopItem has to run before the first click, or the lateinit read
 * throws.
 */
package com.kk.braincode.ui.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import app.anim.setClickAction
import com.kk.braincode.databinding.ViewShopItemBinding as ShopItemBinding
import app.support.parseDigitsOrDefault
import app.ui.callbacks.ShopItemClickListener
import com.android.billingclient.api.ProductDetails
import com.kk.braincode.R
import androidx.viewbinding.ViewBindings as ViewBinder

@SuppressLint("SetTextI18n")
class ShopItemView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {
    private val binding: ShopItemBinding
    private lateinit var details: ProductDetails
    private var clickListener: ShopItemClickListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.shop_item, this)
        // Bind the required child views, reporting the first one that is missing
        var missingId = 2131362156
        var bindings: ShopItemBinding? = null
        // The two LinearLayouts are only checked for presence. Only the four text views go into
        // the binding.
        if (ViewBinder.findChildViewById<LinearLayout>(this, 2131362156) != null) {
            missingId = 2131362162
            if (ViewBinder.findChildViewById<LinearLayout>(this, 2131362162) != null) {
                missingId = 2131362555
                val price = ViewBinder.findChildViewById<AppCompatTextView>(this, 2131362555)
                if (price != null) {
                    missingId = 2131362583
                    val tipsPlus = ViewBinder.findChildViewById<AppCompatTextView>(this, 2131362583)
                    if (tipsPlus != null) {
                        missingId = 2131362584
                        val buy = ViewBinder.findChildViewById<AppCompatTextView>(this, 2131362584)
                        if (buy != null) {
                            missingId = 2131362585
                            val tips = ViewBinder.findChildViewById<AppCompatTextView>(this, 2131362585)
                            if (tips != null) {
                                bindings = ShopItemBinding(this, price, tipsPlus, buy, tips)
                            }
                        }
                    }
                }
            }
        }
        // When any lookup fails, bindings stays null and missingId holds that view's id, so the
        // message names the first absent child by its resource name.
        binding = bindings
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
        // Turning off clipping lets the children draw past this view's bounds and padding.
        clipChildren = false
        clipToPadding = false
        // clickListener is read at click time, so a listener set later still receives clicks. With
        // none set, a click does nothing.
        setClickAction { clickListener?.onClicked(details) }
    }

    fun setClickListener(listener: ShopItemClickListener) {
        clickListener = listener
    }

    fun setShopItem(details: ProductDetails) {
        this.details = details
        val bindings = binding
        val tipsPlus = bindings.tipsPlus
        val buy = bindings.buy
        val tips = bindings.tips
        // If parsing the product id throws, the count shown falls back to 10.
        val tipVal = try {
            details.productId.parseDigitsOrDefault()
        } catch (e: Exception) {
            10
        }
        tipsPlus.text = tipVal.toString()
        // This is null when the product has no one-time purchase offer, which leaves the price
        // text empty.
        bindings.price.text = this.details.oneTimePurchaseOfferDetails?.formattedPrice
        // Product ids outside these five leave tips and buy showing whatever text they had before.
        when (this.details.productId) {
            "brain_10_tips" -> {
                tips.setText(R.string.set_10)
                buy.setText(R.string.buy_1)
            }
            "brain_25_tips" -> {
                tips.setText(R.string.set_25)
                buy.setText(R.string.buy_2)
            }
            "brain_50_tips" -> {
                tips.setText(R.string.set_50)
                buy.setText(R.string.buy_3)
            }
            "brain_100_tips" -> {
                tips.setText(R.string.set_100)
                buy.setText(R.string.buy_4)
            }
            "brain_150_tips" -> {
                tips.setText(R.string.set_150)
                buy.setText(R.string.buy_5)
            }
        }
    }
}
