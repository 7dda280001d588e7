/*
 * Binds the level_30 layout: a RelativeLayout root holding a BubbleLevel, a RadialView and an
 * AppCompatTextView tvLevelHeader. inflate builds the tree and passes it to bind, which resolves
 * the three ids in that order and throws at the first one absent. A returned binding therefore
 * always carries all four views.
 */
package com.kk.braincode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.kk.braincode.R;
import com.kk.braincode.ui.views.BubbleLevel;
import com.kk.braincode.ui.views.RadialView;

/**
 * Binding for res/layout/level_30.xml (Level30): the bubble level.
 */
public final class Level30Binding implements ViewBinding {
    public final RelativeLayout rootView;
    public final BubbleLevel bubbleLevel;
    public final RadialView radialView;
    public final AppCompatTextView tvLevelHeader;

    private Level30Binding(RelativeLayout rootView, BubbleLevel bubbleLevel, RadialView radialView, AppCompatTextView tvLevelHeader) {
        this.rootView = rootView;
        this.bubbleLevel = bubbleLevel;
        this.radialView = radialView;
        this.tvLevelHeader = tvLevelHeader;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static Level30Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attach set to false makes sure the returned View is the layout root; the
     * manual addView then attaches it when asked to.
     */
    public static Level30Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.level_30, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static Level30Binding bind(View rootView) {
        int id;
        id = R.id.bubbleLevel;
        // The inferred type argument means the result is checked against BubbleLevel at
        // assignment, so a different view class under this id throws ClassCastException.
        BubbleLevel bubbleLevel = ViewBindings.findChildViewById(rootView, id);
        if (bubbleLevel == null) {
            throw missing(rootView, id);
        }
        id = R.id.radialView;
        RadialView radialView = ViewBindings.findChildViewById(rootView, id);
        if (radialView == null) {
            throw missing(rootView, id);
        }
        id = R.id.tvLevelHeader;
        AppCompatTextView tvLevelHeader = ViewBindings.findChildViewById(rootView, id);
        if (tvLevelHeader == null) {
            throw missing(rootView, id);
        }
        // The cast to RelativeLayout matches getRoot's return type and fails for any other root
        // class.
        return new Level30Binding((RelativeLayout) rootView, bubbleLevel, radialView, tvLevelHeader);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
