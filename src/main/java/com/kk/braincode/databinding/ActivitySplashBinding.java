package com.kk.braincode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.braincode.R;
import com.kk.braincode.ui.views.GradientWriter;

/**
 * Binding of activity_splash: the title written by the gradient writer and the ready text.
 */
public final class ActivitySplashBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final GradientWriter gradientWriter;
    public final AppCompatTextView readyText;

    private ActivitySplashBinding(ConstraintLayout rootView, GradientWriter gradientWriter,
                                  AppCompatTextView readyText) {
        this.rootView = rootView;
        this.gradientWriter = gradientWriter;
        this.readyText = readyText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivitySplashBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySplashBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivitySplashBinding bind(View root) {
        int id = R.id.gradientWriter;
        GradientWriter gradientWriter = ViewBindings.findChildViewById(root, id);
        if (gradientWriter != null) {
            id = R.id.readyText;
            AppCompatTextView readyText = ViewBindings.findChildViewById(root, id);
            if (readyText != null) {
                return new ActivitySplashBinding((ConstraintLayout) root, gradientWriter, readyText);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
