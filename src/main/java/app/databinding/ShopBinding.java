/*
 * Binds the fragment_shop layout into typed fields. bind finds eighteen children by id and puts
 * them after the root in one array, and the private constructor reads that array by fixed index,
 * wrapping the top panel and the progress view as Part objects. The top panel's four texts are
 * also grouped into a ShopItemBinding inside its Part. A missing id throws in bind, and reordering
 * the ids means shifting every index in the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.braincode.R;
import com.kk.braincode.ui.views.ShopItemView;

/**
 * Binding for res/layout/fragment_shop.xml (ShopFragment).
 */
public final class ShopBinding implements ViewBinding {
    /** A part of the screen kept as its own root (the pass panel, the loading view). */
    public static final class Part implements ViewBinding {
        public final View root;
        /**
         * Null for the progress part, which has no texts; only topPanel fills it.
         */
        public final ShopItemBinding panelTexts;

        Part(View root, ShopItemBinding panelTexts) {
            this.root = root;
            this.panelTexts = panelTexts;
        }

        @Override
        public View getRoot() {
            return root;
        }
    }

    public final RelativeLayout rootView;
    public final AppCompatTextView tipCountView;
    public final Part topPanel;
    public final AppCompatTextView platinumPrice;
    public final AppCompatTextView infoText;
    public final AppCompatTextView actionButton;
    public final LinearLayout passNeededContainer;
    public final LinearLayout shopItemsContainer;
    public final Part progress;
    public final LinearLayout productsList;
    public final ShopItemView shopItem1;
    public final ShopItemView shopItem2;
    public final ShopItemView shopItem3;
    public final ShopItemView shopItem4;
    public final ShopItemView shopItem5;

    private ShopBinding(View[] v) {
        this.rootView = (RelativeLayout) v[0];
        this.tipCountView = (AppCompatTextView) v[1];
        // v[2] is the topPanel view itself and must be a LinearLayout, serving as both the Part
        // root and the ShopItemBinding root; v[3] to v[6] are the title, subtitle, primary and
        // secondary texts.
        this.topPanel = new Part(v[2], new ShopItemBinding((LinearLayout) v[2],
                (AppCompatTextView) v[3], (AppCompatTextView) v[4], (AppCompatTextView) v[5],
                (AppCompatTextView) v[6]));
        this.platinumPrice = (AppCompatTextView) v[7];
        this.infoText = (AppCompatTextView) v[8];
        this.actionButton = (AppCompatTextView) v[9];
        this.passNeededContainer = (LinearLayout) v[10];
        this.shopItemsContainer = (LinearLayout) v[11];
        this.progress = new Part(v[12], null);
        this.productsList = (LinearLayout) v[13];
        this.shopItem1 = (ShopItemView) v[14];
        this.shopItem2 = (ShopItemView) v[15];
        this.shopItem3 = (ShopItemView) v[16];
        this.shopItem4 = (ShopItemView) v[17];
        this.shopItem5 = (ShopItemView) v[18];
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ShopBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_shop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ShopBinding bind(View rootView) {
        int[] ids = {R.id.tipCountView, R.id.topPanel, R.id.titleView, R.id.subtitleView,
                R.id.primaryButtonText, R.id.secondaryButtonText, R.id.platinumPrice, R.id.infoText,
                R.id.actionButton, R.id.passNeededContainer, R.id.shopItemsContainer, R.id.progress,
                R.id.productsList, R.id.shopItem1, R.id.shopItem2, R.id.shopItem3, R.id.shopItem4,
                R.id.shopItem5};
        // One slot longer than ids because slot 0 holds rootView, so ids[1], topPanel, lands in
        // views[2] and ids[17], shopItem5, in views[18].
        View[] views = new View[ids.length + 1];
        views[0] = rootView;
        for (int i = 0; i < ids.length; i++) {
            views[i + 1] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i + 1] == null) {
                // Names ids[i], the id that failed, even though its view is stored at i + 1.
                throw new NullPointerException("Missing required view with ID: "
                        + rootView.getResources().getResourceName(ids[i]));
            }
        }
        // The casts happen in the constructor, so a view of the wrong class throws
        // ClassCastException there, after all lookups have passed.
        return new ShopBinding(views);
    }
}
