/*
 * Binds the level_5 layout to its one required header text view. Unlike the other level bindings,
 * its constructor is public and its root field is private, reachable only through getRoot. bind
 * looks up the header through rootView.findViewById, which also checks the root view itself. It
 * throws inline when the view is absent, with no separate helper.
 */
package com.kk.braincode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import com.kk.braincode.R;

/**
 * Binding for res/layout/level_5.xml (Level5).
 */
public final class Level5Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatTextView tvLevelHeader;

    /**
     * The constructor is public, so code outside bind can build a binding. The non-null
     * annotations are then the only guard on its arguments.
     */
    public Level5Binding(@NonNull RelativeLayout rootView, @NonNull AppCompatTextView tvLevelHeader) {
        this.rootView = rootView;
        this.tvLevelHeader = tvLevelHeader;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static Level5Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Level5Binding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.level_5, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Level5Binding bind(@NonNull View rootView) {
        int id;
        id = R.id.tvLevelHeader;
        // findViewById matches the root as well as its descendants, so a root carrying this id
        // would itself be returned and then cast to AppCompatTextView.
        AppCompatTextView tvLevelHeader = rootView.findViewById(id);
        if (tvLevelHeader == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new Level5Binding((RelativeLayout) rootView, tvLevelHeader);
    }
}
