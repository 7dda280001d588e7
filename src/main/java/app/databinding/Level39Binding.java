/*
 * Holds the level_39 root RelativeLayout with a close image and two text views, built by inflate
 * or bind; unlike the checked bindings, bind here does no presence check.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.kk.braincode.R;

/**
 * Binding for res/layout/level_39.xml (Level39).
 */
public final class Level39Binding implements ViewBinding {
    public final RelativeLayout rootView;
    public final AppCompatImageView btnClose;
    public final AppCompatTextView tvMessage;
    public final AppCompatTextView tvText;

    private Level39Binding(RelativeLayout rootView, AppCompatImageView btnClose, AppCompatTextView tvMessage,
            AppCompatTextView tvText) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.tvMessage = tvMessage;
        this.tvText = tvText;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static Level39Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaches the root itself after inflating it detached, so layout parameters still come from
     * parent; a null parent with attachToParent true fails at addView.
     */
    public static Level39Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.level_39, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * findViewById returns null for an id absent from the tree, and such a null is stored as is,
     * so any of the three fields can be null and callers only see it when they use that field.
     */
    public static Level39Binding bind(View rootView) {
        return new Level39Binding((RelativeLayout) rootView, rootView.findViewById(R.id.btnClose),
                rootView.findViewById(R.id.tvMessage), rootView.findViewById(R.id.tvText));
    }
}
