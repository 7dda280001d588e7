/*
 * Inflates or binds the first level's layout and keeps its root, two text views and GradientWriter
 * for Level0. The one-argument inflate passes no parent and does no attaching; every path ends in
 * bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.kk.braincode.R;
import com.kk.braincode.ui.views.GradientWriter;

/**
 * Binding for res/layout/level_0.xml (Level0).
 */
public final class Level0Binding implements ViewBinding {
    public final RelativeLayout rootView;
    public final AppCompatTextView tvButton;
    public final AppCompatTextView tvText;
    public final GradientWriter writer;

    private Level0Binding(RelativeLayout rootView, AppCompatTextView tvButton, AppCompatTextView tvText,
            GradientWriter writer) {
        this.rootView = rootView;
        this.tvButton = tvButton;
        this.tvText = tvText;
        this.writer = writer;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static Level0Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static Level0Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the returned view is the layout root that bind casts, not parent.
        View root = inflater.inflate(R.layout.level_0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static Level0Binding bind(View rootView) {
        // None of these lookups is null-checked: a view missing from the layout leaves a null
        // field that fails only when used, while a view of the wrong type fails at this call.
        return new Level0Binding((RelativeLayout) rootView, rootView.findViewById(R.id.tvButton),
                rootView.findViewById(R.id.tvText), rootView.findViewById(R.id.writer));
    }
}
