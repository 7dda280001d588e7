package com.kk.braincode.databinding;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.kk.braincode.ui.views.ShopItemView;

/**
 * Binding for res/layout/shop_item.xml, inflated into a ShopItemView: the pack's price, its
 * number of tips, its name and its buy label.
 */
public final class ViewShopItemBinding implements ViewBinding {
    public final ShopItemView rootView;
    public final AppCompatTextView price;
    public final AppCompatTextView tipsPlus;
    public final AppCompatTextView buy;
    public final AppCompatTextView tips;

    public ViewShopItemBinding(ShopItemView rootView, AppCompatTextView price, AppCompatTextView tipsPlus,
                               AppCompatTextView buy, AppCompatTextView tips) {
        this.rootView = rootView;
        this.price = price;
        this.tipsPlus = tipsPlus;
        this.buy = buy;
        this.tips = tips;
    }

    @Override
    public ShopItemView getRoot() {
        return rootView;
    }
}
