/*
 * Builds the barcode screen's binding. inflate creates the layout, optionally adds it to parent,
 * and hands it to bind, which looks up the three child views and passes them to the private
 * constructor. bind rejects any layout missing one of these views, so every binding it returns
 * holds all three.
 */
package com.kk.braincode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.kk.braincode.R;

/**
 * Binding for res/layout/fragment_barcode.xml (BarcodeFragment): the QR code, the level's key as
 * text and the hint image.
 */
public final class FragmentBarcodeBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final AppCompatImageView qrImage;
    public final AppCompatTextView keyText;
    public final AppCompatImageView hintImage;

    private FragmentBarcodeBinding(RelativeLayout rootView, AppCompatImageView qrImage,
                                   AppCompatTextView keyText, AppCompatImageView hintImage) {
        this.rootView = rootView;
        this.qrImage = qrImage;
        this.keyText = keyText;
        this.hintImage = hintImage;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static FragmentBarcodeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating unattached lets bind run on the layout's own root. addView then appends that
        // root to parent.
        View root = inflater.inflate(R.layout.fragment_barcode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentBarcodeBinding bind(View rootView) {
        int id = R.id.qrImage;
        // The nested lookups stop at the first missing view. id is set before each lookup, so the
        // exception names the view that failed. For example, if qrImage and keyText are found but
        // hintImage is not, id holds R.id.hintImage when the throw is reached.
        AppCompatImageView qrImage = ViewBindings.findChildViewById(rootView, id);
        if (qrImage != null) {
            id = R.id.keyText;
            AppCompatTextView keyText = ViewBindings.findChildViewById(rootView, id);
            if (keyText != null) {
                id = R.id.hintImage;
                AppCompatImageView hintImage = ViewBindings.findChildViewById(rootView, id);
                if (hintImage != null) {
                    // The cast assumes the layout's root is a RelativeLayout.
                    return new FragmentBarcodeBinding((RelativeLayout) rootView, qrImage, keyText, hintImage);
                }
            }
        }
        // getResourceName turns the numeric id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
