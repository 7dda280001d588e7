/*
 * Shop screen. When content is created it shows the tip count and fills the top panel's texts. It
 * then collects the five item views and observes the billing purchase events and product list. It
 * also wires the click handlers. Visibility switches between a pass-needed container and the item
 * container, depending on whether a platinum pass is held. On resume the tip count and visibility
 * are refreshed. A chosen product reaches the purchase flow only while billing is connected.
 */
package app.shop;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.widget.AppCompatTextView;

import app.anim.ViewUtilsKt;
import app.databinding.ShopBinding;
import app.databinding.ShopItemBinding;
import app.game.GameEventHandler;
import app.level.ui.BaseLevelFragment;
import app.level.ui.PurchaseViewModel;
import app.prefs.LevelProgressRepository;
import app.util.DataUtils;

import com.kk.braincode.repository.prefs.PrefKey;
import com.kk.braincode.ui.levelmanager.level.Level39;
import com.kk.braincode.ui.views.ShopItemView;

import com.android.billingclient.api.ProductDetails;

import androidx.lifecycle.ViewModelProvider;

import kotlin.Lazy;
import kotlin.LazyKt;


import binding.ViewHolderBinding;

public final class ShopFragment extends BaseLevelFragment {

    /**
     * ShopViewModel is created on the first getValue, scoped to this fragment, and the same
     * instance is returned afterwards.
     */
    public final Object viewModelLazy;
    public ShopItemView[] itemViews;
    /**
     * Null until setPlatinumPass is called.
     */
    public ProductDetails product;

    public ShopFragment() {
        super(ShopBindingInflater.INSTANCE);
        this.viewModelLazy = LazyKt.lazy(() -> new ViewModelProvider(this).get(ShopViewModel.class));
        // Empty rather than null, so getShopItems and the click loop see zero items before
        // onCreateContent fills the array.
        this.itemViews = new ShopItemView[0];
    }

    @Override
    public final void onResume() {
        ShopBinding shopBinding;
        // The tip count is read again on each resume, so a value changed while the fragment was
        // paused shows up.
        super.onResume();
        shopBinding = (ShopBinding) this.binding;
        if (shopBinding != null) {
            final int coinCount = DataUtils.getIntPref(((LevelProgressRepository) this.getViewModel().getPreferences()).prefs, PrefKey.TipCount);
            shopBinding.tipCountView.setText(String.valueOf(coinCount));
        }

        // Runs even when the binding is null, because updateVisibility checks the binding itself.
        this.updateVisibility();
    }

    @Override
    public final void onCreateContent(Bundle bundle) {
        ShopItemView[] items;
        final Context context = this.getContext();
        // Without a context nothing is set up, and itemViews keeps its previous contents.
        if (context == null) {
            return;
        } else {
            ShopBinding shopBinding = (ShopBinding) this.binding;
            if (shopBinding != null) {
                final LevelProgressRepository preferences = (LevelProgressRepository) this.getViewModel().getPreferences();
                shopBinding.tipCountView.setText(String.valueOf(DataUtils.getIntPref(preferences.prefs, PrefKey.TipCount)));
            }

            shopBinding = (ShopBinding) this.binding;
            if (shopBinding != null) {
                final ShopItemBinding panelTexts = shopBinding.topPanel.panelTexts;
                ((AppCompatTextView) panelTexts.titleView).setText("");
                ((AppCompatTextView) panelTexts.subtitleView).setText("");
                ((AppCompatTextView) panelTexts.primaryButtonText).setText(2131887021);
                ((AppCompatTextView) panelTexts.secondaryButtonText).setText(2131887020);
            }

            ShopBinding shopBinding1 = (ShopBinding) this.binding;
            if (shopBinding1 != null) {
                shopBinding1.infoText.setText(":" + this.getString(2131886978));
            }

            PurchaseViewModel viewModel;
            ShopBinding shopBinding2 = (ShopBinding) this.binding;
            // Without a binding, all five entries are null; the click loop skips null entries.
            final ShopItemView item0 = shopBinding2 != null ? shopBinding2.shopItem1 : null;
            final ShopItemView item1 = shopBinding2 != null ? shopBinding2.shopItem2 : null;
            final ShopItemView item2 = shopBinding2 != null ? shopBinding2.shopItem3 : null;
            final ShopItemView item3 = shopBinding2 != null ? shopBinding2.shopItem4 : null;
            final ShopItemView item4 = shopBinding2 != null ? shopBinding2.shopItem5 : null;

            items = new ShopItemView[]{
                    item0,
                    item1,
                    item2,
                    item3,
                    item4
            };

            this.itemViews = items;
            viewModel = this.getViewModel2();
            // The handlers are given this fragment plus the name and descriptor of onPurchaseEvent
            // and onProductsLoaded; the fragment is the LiveData owner.
            DataUtils.observeLiveData(this, viewModel.getBilling().purchaseEvents, new GameEventHandler(1, this, ShopFragment.class, "onPurchaseEvent", "onPurchaseEvent(Lcom/kk/braincode/billing/PurchaseEvent;)V", 0, 10));
            DataUtils.observeLiveData(this, viewModel.getBilling().products, new GameEventHandler(1, this, ShopFragment.class, "onProductsLoaded", "onProductsLoaded(Ljava/util/List;)V", 0, 11));

            int index = 0;
            ShopItemView itemView;
            shopBinding2 = (ShopBinding) this.binding;
            if (shopBinding2 != null) {
                ViewUtilsKt.setClickAction(shopBinding2.topPanel.getRoot(), new ShopClickAction(this, 0));
            }

            // Attaches one listener to each non-null item view.
            for (ShopItemView[] views = this.itemViews; index < views.length; ++index) {
                itemView = views[index];
                if (itemView != null) {
                    itemView.setClickListener(new ViewHolderBinding(this, 22));
                }
            }

            shopBinding2 = (ShopBinding) this.binding;
            if (shopBinding2 != null) {
                ViewUtilsKt.setClickAction(shopBinding2.actionButton, new ShopClickAction(this, 1));
            }

            // Must run after the views are gathered so the right container is shown on first
            // display.
            this.updateVisibility();
        }
    }

    public final void updateVisibility() {
        // Exactly one container is flagged visible: passNeededContainer without the pass,
        // shopItemsContainer with it.
        final boolean isPlatinum = this.getViewModel().hasPlatinumPass();
        ShopBinding shopBinding = (ShopBinding) this.binding;
        if (shopBinding != null) {
            ViewUtilsKt.setVisibilityFlags(shopBinding.passNeededContainer, !isPlatinum, false);
        }

        shopBinding = (ShopBinding) this.binding;

        if (shopBinding != null) {
            ViewUtilsKt.setVisibilityFlags(shopBinding.shopItemsContainer, isPlatinum, false);
        }
    }

    public final ShopViewModel getViewModel2() {
        // Goes through the lazy holder, so the first call creates the view model.
        return (ShopViewModel) ((Lazy) this.viewModelLazy).getValue();
    }

    @Override
    public final String getFragmentTag() {
        return "ShopFragment";
    }

    @Override
    public final Level39.ShowExitStatus getExitStatus() {
        // Always SHOW for this screen.
        return Level39.ShowExitStatus.SHOW;
    }

    @Override
    public final app.level.ui.PurchaseViewModel getViewModel() {
        // Returns the same lazily created ShopViewModel, so the base class and this fragment share
        // one instance.
        return this.getViewModel2();
    }

    public final ShopItemView[] getShopItems() {
        return this.itemViews;
    }

    public final ProductDetails getPlatinumPass() {
        return this.product;
    }

    public final void setPlatinumPass(ProductDetails platinumPass) {
        this.product = platinumPass;
    }

    /**
     * A tip pack or the pass chosen: the purchase flow starts only while billing is connected;
     * otherwise NetworkErrorDialog is shown.
     */
    public final void onPurchaseClick(ProductDetails item) {
        // With billing connected, a null item does nothing; without a connection and without a
        // navigator, nothing happens either.
        if (this.getViewModel2().getBilling().connectionListener.isConnected()) {
            if (item != null) {
                // The host activity is cast to AppCompatActivity for the purchase flow.
                this.getViewModel2().launchPurchaseFlow((androidx.appcompat.app.AppCompatActivity) this.getActivity(), item);
            }
        } else if (this.navigator != null) {
            this.navigator.showDialog(null, "NetworkErrorDialog");
        }
    }
}
