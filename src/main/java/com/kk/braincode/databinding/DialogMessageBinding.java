/*
 * Inflates dialog_message without attaching it, then finds its message text and its two buttons by
 * id during construction. Because the constructor is private, inflate is the only way to create
 * the binding.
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
 * Binding for res/layout/dialog_message.xml: a message with an OK and a close button
 * (NoAnimationsDialog, RateAppDialog).
 */
public final class DialogMessageBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final AppCompatTextView message;
    public final AppCompatTextView okButton;
    public final AppCompatTextView closeButton;

    private DialogMessageBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // findViewById returns null for an id the layout lacks. Nothing checks for this, so a
        // missing view only shows up when its field is used.
        this.message = rootView.findViewById(R.id.message);
        this.okButton = rootView.findViewById(R.id.okButton);
        this.closeButton = rootView.findViewById(R.id.closeButton);
    }

    public static DialogMessageBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout parameters and the caller must add
        // the root itself. The cast requires the layout's root to be a LinearLayout.
        return new DialogMessageBinding((LinearLayout) inflater.inflate(R.layout.dialog_message, parent, false));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
