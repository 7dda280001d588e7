package com.kk.braincode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.kk.braincode.R;

/**
 * Binding for res/layout/fragment_tutorial_intro.xml: the tutorial's text and its start button.
 */
public final class FragmentTutorialIntroBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final AppCompatTextView tutorialStart;

    private FragmentTutorialIntroBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.tutorialStart = rootView.findViewById(R.id.tutorialStart);
    }

    public static FragmentTutorialIntroBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_tutorial_intro, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentTutorialIntroBinding((LinearLayout) root);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
