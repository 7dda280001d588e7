/*
 * Binds the fragment_tips layout: a root RelativeLayout with an inner layout, a RecyclerView, four
 * tappable views and eight text views. bind looks up all fourteen children from one id array and
 * throws on the first missing one. It then maps array slots to constructor arguments by fixed
 * index, so the order of the ids and the indices must match. inflate builds the tree and hands it
 * to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.braincode.R;

/**
 * Binding for res/layout/fragment_tips.xml (TipFragment).
 */
public final class ProgressBinding implements ViewBinding {
    private final RelativeLayout rootView;
    /** The banner's place at the bottom. */
    public final RelativeLayout rootLayout;
    public final RecyclerView tipList;
    /**
     * The four tappable views are kept as plain View, so any view class under these ids is
     * accepted without a cast.
     */
    public final View shopButton;
    public final View smallTipButton;
    public final View bigTipButton;
    public final View levelSkipButton;
    public final AppCompatTextView smallTipPrice;
    public final AppCompatTextView bigTipPrice;
    public final AppCompatTextView levelSkipPrice;
    public final AppCompatTextView tipChangeLabel;
    public final AppCompatTextView tipsAmount;
    public final AppCompatTextView statusMessage;
    public final AppCompatTextView purchaseTips;
    /**
     * Filled from R.id.btnBackToOptions, not from an id of the same name.
     */
    public final AppCompatTextView close;

    private ProgressBinding(RelativeLayout rootView, RelativeLayout rootLayout, RecyclerView tipList, View shopButton,
                            View smallTipButton, View bigTipButton, View levelSkipButton,
                            AppCompatTextView smallTipPrice, AppCompatTextView bigTipPrice,
                            AppCompatTextView levelSkipPrice, AppCompatTextView tipChangeLabel,
                            AppCompatTextView tipsAmount, AppCompatTextView statusMessage,
                            AppCompatTextView purchaseTips, AppCompatTextView close) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.tipList = tipList;
        this.shopButton = shopButton;
        this.smallTipButton = smallTipButton;
        this.bigTipButton = bigTipButton;
        this.levelSkipButton = levelSkipButton;
        this.smallTipPrice = smallTipPrice;
        this.bigTipPrice = bigTipPrice;
        this.levelSkipPrice = levelSkipPrice;
        this.tipChangeLabel = tipChangeLabel;
        this.tipsAmount = tipsAmount;
        this.statusMessage = statusMessage;
        this.purchaseTips = purchaseTips;
        this.close = close;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Only this three-argument inflate exists here; the root is added to parent after inflation
     * when attachToParent is true, which needs a non-null parent.
     */
    public static ProgressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ProgressBinding bind(View rootView) {
        int[] ids = {R.id.tipList, R.id.shopButton, R.id.smallTipButton, R.id.bigTipButton,
                R.id.levelSkipButton, R.id.smallTipPrice, R.id.bigTipPrice, R.id.levelSkipPrice,
                R.id.tipChangeLabel, R.id.tipsAmount, R.id.statusMessage, R.id.purchaseTips,
                R.id.btnBackToOptions, R.id.rootLayout};
        // views[i] always holds the view for ids[i], so index 13 is rootLayout and index 12 is the
        // back-to-options text.
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        + rootView.getResources().getResourceName(ids[i]));
            }
        }
        // Slots are picked by position: views[0] becomes tipList, views[1] to views[4] the four
        // buttons, views[5] to views[12] the texts in id order, and views[13] the rootLayout. A
        // view of the wrong type throws ClassCastException here, after every lookup has already
        // succeeded.
        return new ProgressBinding((RelativeLayout) rootView, (RelativeLayout) views[13], (RecyclerView) views[0], views[1],
                views[2], views[3], views[4], (AppCompatTextView) views[5],
                (AppCompatTextView) views[6], (AppCompatTextView) views[7],
                (AppCompatTextView) views[8], (AppCompatTextView) views[9],
                (AppCompatTextView) views[10], (AppCompatTextView) views[11],
                (AppCompatTextView) views[12]);
    }
}
