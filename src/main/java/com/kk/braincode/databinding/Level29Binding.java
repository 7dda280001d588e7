/*
 * Binds level_29, a LinearLayout root holding the AppCompatTextView tvHiddenText. inflate always
 * builds an unattached tree first and attaches it only on request. bind then resolves tvHiddenText
 * and throws NullPointerException with the resource name if it is absent.
 */
package com.kk.braincode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.kk.braincode.R;

/**
 * Binding for res/layout/level_29.xml (Level29): the two questions.
 */
public final class Level29Binding implements ViewBinding {
    public final LinearLayout rootView;
    public final AppCompatTextView tvHiddenText;

    private Level29Binding(LinearLayout rootView, AppCompatTextView tvHiddenText) {
        this.rootView = rootView;
        this.tvHiddenText = tvHiddenText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static Level29Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static Level29Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.level_29, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static Level29Binding bind(View rootView) {
        int id;
        id = R.id.tvHiddenText;
        // findChildViewById looks below the root only, so an id placed on the root view itself
        // would not be found here.
        AppCompatTextView tvHiddenText = ViewBindings.findChildViewById(rootView, id);
        if (tvHiddenText == null) {
            throw missing(rootView, id);
        }
        // Reaching this line guarantees that tvHiddenText is non-null; the cast needs the root to
        // be a LinearLayout.
        return new Level29Binding((LinearLayout) rootView, tvHiddenText);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
