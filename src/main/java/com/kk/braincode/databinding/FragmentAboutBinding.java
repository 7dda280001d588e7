/*
 * Inflates fragment_about and keeps its version text view, found by id. inflate can optionally
 * attach the root to parent, while bind wraps a view that was inflated elsewhere.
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
 * Binding for res/layout/fragment_about.xml: the app's name, version and description.
 */
public final class FragmentAboutBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final AppCompatTextView aboutVersion;

    private FragmentAboutBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // Unlike FragmentBarcodeBinding.bind, a missing id here leaves the field null instead of
        // throwing.
        this.aboutVersion = rootView.findViewById(R.id.aboutVersion);
    }

    public static FragmentAboutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached, then appended with addView. parent must be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentAboutBinding bind(View view) {
        // This throws ClassCastException if the given view is not a LinearLayout.
        return new FragmentAboutBinding((LinearLayout) view);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
