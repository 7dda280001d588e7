/*
 * Wraps an inflated level_34 layout in an object holding its root RelativeLayout and three
 * required text views. inflate builds the view tree and passes it to bind, which looks up each
 * child by id and fails fast with a NullPointerException naming the first missing one. getRoot
 * hands the root back to whoever shows it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.kk.braincode.R;

/**
 * Binding for res/layout/level_34.xml (Level34): the equation.
 */
public final class Level34Binding implements ViewBinding {
    public final RelativeLayout rootView;
    public final AppCompatTextView tv25;
    public final AppCompatTextView tvEquals;
    public final AppCompatTextView tvPLus;

    public Level34Binding(RelativeLayout rootView, AppCompatTextView tv25, AppCompatTextView tvEquals, AppCompatTextView tvPLus) {
        this.rootView = rootView;
        this.tv25 = tv25;
        this.tvEquals = tvEquals;
        this.tvPLus = tvPLus;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static Level34Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, so the parent only supplies layout parameters, then adds the
     * root itself when asked; attachToParent true with a null parent fails at addView.
     */
    public static Level34Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.level_34, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static Level34Binding bind(View rootView) {
        int id;
        id = R.id.tv25;
        // findChildViewById searches only below rootView, so the root's own id never counts as a
        // match.
        AppCompatTextView tv25 = ViewBindings.findChildViewById(rootView, id);
        if (tv25 == null) {
            throw missing(rootView, id);
        }
        id = R.id.tvEquals;
        AppCompatTextView tvEquals = ViewBindings.findChildViewById(rootView, id);
        if (tvEquals == null) {
            throw missing(rootView, id);
        }
        id = R.id.tvPLus;
        AppCompatTextView tvPLus = ViewBindings.findChildViewById(rootView, id);
        if (tvPLus == null) {
            throw missing(rootView, id);
        }
        // The cast requires the layout's root to be a RelativeLayout; any other root type throws
        // ClassCastException here.
        return new Level34Binding((RelativeLayout) rootView, tv25, tvEquals, tvPLus);
    }

    /**
     * Returns the exception rather than throwing it, so each caller writes throw missing(...) and
     * its branch ends there.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
