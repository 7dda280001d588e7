/*
 * Wraps the language screen's layout and finds its current-language label and list container once
 * by id. inflate creates the tree without attaching, adds it to the parent only on request, and
 * hands it to bind, which casts the root.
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
 * Binding for res/layout/fragment_select_language.xml: the current language and the list of languages.
 */
public final class FragmentSelectLanguageBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final AppCompatTextView languageCurrent;
    public final LinearLayout languageList;

    private FragmentSelectLanguageBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // Both lookups are unchecked, so a missing id stores null.
        this.languageCurrent = rootView.findViewById(R.id.languageCurrent);
        // findViewById is generic, so if the view with this id is not a LinearLayout, the
        // assignment throws ClassCastException.
        this.languageList = rootView.findViewById(R.id.languageList);
    }

    public static FragmentSelectLanguageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_select_language, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentSelectLanguageBinding bind(View view) {
        return new FragmentSelectLanguageBinding((LinearLayout) view);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
