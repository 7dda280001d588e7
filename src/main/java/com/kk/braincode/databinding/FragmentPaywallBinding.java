/*
 * Wraps the paywall layout's root and looks up its price text and buy button once. inflate builds
 * the tree and passes it to bind, which casts the root and calls the private constructor.
 */
package com.kk.braincode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.kk.braincode.R;

/**
 * Binding for res/layout/fragment_paywall.xml: the pass's price and its buy button.
 */
public final class FragmentPaywallBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final AppCompatTextView paywallPrice;
    public final AppCompatTextView paywallBuy;

    private FragmentPaywallBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // Neither lookup is checked, so an id missing from the tree leaves its field null.
        this.paywallPrice = rootView.findViewById(R.id.paywallPrice);
        this.paywallBuy = rootView.findViewById(R.id.paywallBuy);
    }

    public static FragmentPaywallBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_paywall, parent, false);
        // If attachToParent is true and parent is null, addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentPaywallBinding bind(View view) {
        // Throws ClassCastException when the root is not a LinearLayout.
        return new FragmentPaywallBinding((LinearLayout) view);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
