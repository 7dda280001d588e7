/*
 * Binds the level_dummy layout, which has no required child views. inflate creates the root, and
 * bind only casts it to RelativeLayout and wraps it.
 */
package com.kk.braincode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.kk.braincode.R;

/**
 * Binding for res/layout/level_dummy.xml (DummyLevel): an empty level.
 */
public final class LevelDummyBinding implements ViewBinding {
    public final RelativeLayout rootView;

    private LevelDummyBinding(RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static LevelDummyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LevelDummyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.level_dummy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * No lookups happen here, so this can never throw the missing-view NullPointerException. A
     * root that is not a RelativeLayout still throws a ClassCastException.
     */
    public static LevelDummyBinding bind(View rootView) {
        return new LevelDummyBinding((RelativeLayout) rootView);
    }
}
