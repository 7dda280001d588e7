/*
 * Groups the top panel's LinearLayout with its title, subtitle and two button texts. It has no
 * inflate or bind of its own and is built by ShopBinding from views already found there.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * The texts of the shop's platinum pass panel (res/layout/fragment_shop.xml, topPanel).
 */
public final class ShopItemBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;
    public final AppCompatTextView primaryButtonText;
    public final AppCompatTextView secondaryButtonText;

    /**
     * Public and unchecked: the fields hold whatever the caller passes, null included.
     */
    public ShopItemBinding(LinearLayout rootView, AppCompatTextView titleView,
                           AppCompatTextView subtitleView, AppCompatTextView primaryButtonText,
                           AppCompatTextView secondaryButtonText) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.primaryButtonText = primaryButtonText;
        this.secondaryButtonText = secondaryButtonText;
    }

    /**
     * Declared to return View, though the root is the LinearLayout passed to the constructor.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
