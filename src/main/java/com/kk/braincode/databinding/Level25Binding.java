/*
 * Inflates level_25 and exposes its RelativeLayout root together with the AppCompatImageView found
 * under id ivQrCode. bind can also be used on a tree inflated elsewhere, as long as the root is a
 * RelativeLayout holding that id.
 */
package com.kk.braincode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.kk.braincode.R;

/**
 * Binding for res/layout/level_25.xml (Level25): the QR code.
 */
public final class Level25Binding implements ViewBinding {
    public final RelativeLayout rootView;
    public final AppCompatImageView ivQrCode;

    private Level25Binding(RelativeLayout rootView, AppCompatImageView ivQrCode) {
        this.rootView = rootView;
        this.ivQrCode = ivQrCode;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static Level25Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is attached only after inflation, so if parent is null and attachToParent is true
     * the call fails with NullPointerException before bind runs.
     */
    public static Level25Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.level_25, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static Level25Binding bind(View rootView) {
        int id;
        id = R.id.ivQrCode;
        AppCompatImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
        // A missing ivQrCode stops binding here, so no partly filled binding is ever returned.
        if (ivQrCode == null) {
            throw missing(rootView, id);
        }
        return new Level25Binding((RelativeLayout) rootView, ivQrCode);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
