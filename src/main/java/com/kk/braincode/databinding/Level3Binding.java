/*
 * Binds the level_3 layout to its RelativeLayout root, an AutoChangeView and a LinearLayout
 * mainLay. bind looks each id up with View.findViewById, throws a NullPointerException built from
 * the id's resource name when one is null, and only then calls the constructor. Both inflate
 * overloads end in bind.
 */
package com.kk.braincode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.kk.braincode.R;
import com.kk.braincode.ui.views.AutoChangeView;

/**
 * Binding for res/layout/level_3.xml (Level3).
 */
public final class Level3Binding implements ViewBinding {
    /**
     * Private, so the root is reached only through getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AutoChangeView autoChangeView;

    @NonNull
    public final LinearLayout mainLay;

    /**
     * Public, so callers holding the three views can build a binding without bind's checks.
     */
    public Level3Binding(@NonNull RelativeLayout rootView, @NonNull AutoChangeView autoChangeView, @NonNull LinearLayout mainLay) {
        this.rootView = rootView;
        this.autoChangeView = autoChangeView;
        this.mainLay = mainLay;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static Level3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Level3Binding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.level_3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Level3Binding bind(@NonNull View rootView) {
        int id;
        id = R.id.autoChangeView;
        // View.findViewById checks the root itself and then its descendants; a view of another
        // class under this id fails with ClassCastException at assignment.
        AutoChangeView autoChangeView = rootView.findViewById(id);
        if (autoChangeView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.mainLay;
        LinearLayout mainLay = rootView.findViewById(id);
        if (mainLay == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new Level3Binding((RelativeLayout) rootView, autoChangeView, mainLay);
    }
}
