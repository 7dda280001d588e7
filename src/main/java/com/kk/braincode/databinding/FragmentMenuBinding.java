/*
 * Inflates or wraps the menu layout and resolves its items once by resource id, so callers reach
 * them as fields instead of repeating lookups. inflate creates the view tree and hands it to bind,
 * which casts the root and runs the private constructor.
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
 * Binding for res/layout/fragment_menu.xml: the menu's items.
 */
public final class FragmentMenuBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final AppCompatTextView menuHelp;
    public final AppCompatTextView menuAbout;
    public final AppCompatTextView menuShop;
    public final AppCompatTextView menuLanguage;
    public final AppCompatTextView menuRate;
    public final AppCompatTextView menuTelegram;
    public final AppCompatTextView menuInstagram;
    public final AppCompatTextView menuExit;

    /**
     * These lookups are not checked: findViewById returns null for an id absent from the tree, and
     * that null is stored in the field.
     */
    private FragmentMenuBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.menuHelp = rootView.findViewById(R.id.menuHelp);
        this.menuAbout = rootView.findViewById(R.id.menuAbout);
        this.menuShop = rootView.findViewById(R.id.menuShop);
        this.menuLanguage = rootView.findViewById(R.id.menuLanguage);
        this.menuRate = rootView.findViewById(R.id.menuRate);
        this.menuTelegram = rootView.findViewById(R.id.menuTelegram);
        this.menuInstagram = rootView.findViewById(R.id.menuInstagram);
        this.menuExit = rootView.findViewById(R.id.menuExit);
    }

    public static FragmentMenuBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, and parent, if given, only supplies
        // layout params for the root. When attachToParent is true, parent must be non-null or
        // addView throws.
        View root = inflater.inflate(R.layout.fragment_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentMenuBinding bind(View view) {
        // The cast throws ClassCastException if the layout's root is not a LinearLayout.
        return new FragmentMenuBinding((LinearLayout) view);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
