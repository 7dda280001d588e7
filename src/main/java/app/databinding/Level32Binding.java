/*
 * Inflates or binds the layout of level 32 and keeps its root, a linear container, five item texts
 * and a message text for Level32. bind uses ViewBindings.findChildViewById, which searches the
 * root's children but not the root itself, and stops at the first missing view; one shared helper
 * builds the exception.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.kk.braincode.R;

/**
 * Binding for res/layout/level_32.xml (Level32): the list that comes later.
 */
public final class Level32Binding implements ViewBinding {
    /**
     * Public here, so callers may read the root directly as well as through getRoot.
     */
    public final RelativeLayout rootView;
    public final LinearLayout container;
    public final AppCompatTextView tvItem1;
    public final AppCompatTextView tvItem2;
    public final AppCompatTextView tvItem3;
    public final AppCompatTextView tvItem4;
    public final AppCompatTextView tvItem5;
    public final AppCompatTextView tvMessage;

    public Level32Binding(RelativeLayout rootView, LinearLayout container, AppCompatTextView tvItem1, AppCompatTextView tvItem2, AppCompatTextView tvItem3, AppCompatTextView tvItem4, AppCompatTextView tvItem5, AppCompatTextView tvMessage) {
        this.rootView = rootView;
        this.container = container;
        this.tvItem1 = tvItem1;
        this.tvItem2 = tvItem2;
        this.tvItem3 = tvItem3;
        this.tvItem4 = tvItem4;
        this.tvItem5 = tvItem5;
        this.tvMessage = tvMessage;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static Level32Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static Level32Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Not attached during inflate, so the returned view is the layout root rather than parent;
        // attachToParent adds it afterwards, and then parent must not be null.
        View root = inflater.inflate(R.layout.level_32, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static Level32Binding bind(View rootView) {
        // id holds the lookup in progress so missing can name it; e.g. if container and tvItem1 to
        // tvItem3 exist but tvItem4 does not, the exception names tvItem4, and tvItem5 and
        // tvMessage are never looked up.
        int id;
        id = R.id.container;
        LinearLayout container = ViewBindings.findChildViewById(rootView, id);
        if (container == null) {
            throw missing(rootView, id);
        }
        id = R.id.tvItem1;
        AppCompatTextView tvItem1 = ViewBindings.findChildViewById(rootView, id);
        if (tvItem1 == null) {
            throw missing(rootView, id);
        }
        id = R.id.tvItem2;
        AppCompatTextView tvItem2 = ViewBindings.findChildViewById(rootView, id);
        if (tvItem2 == null) {
            throw missing(rootView, id);
        }
        id = R.id.tvItem3;
        AppCompatTextView tvItem3 = ViewBindings.findChildViewById(rootView, id);
        if (tvItem3 == null) {
            throw missing(rootView, id);
        }
        id = R.id.tvItem4;
        AppCompatTextView tvItem4 = ViewBindings.findChildViewById(rootView, id);
        if (tvItem4 == null) {
            throw missing(rootView, id);
        }
        id = R.id.tvItem5;
        AppCompatTextView tvItem5 = ViewBindings.findChildViewById(rootView, id);
        if (tvItem5 == null) {
            throw missing(rootView, id);
        }
        id = R.id.tvMessage;
        AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
        if (tvMessage == null) {
            throw missing(rootView, id);
        }
        // Reached only with all seven children found; the root cast needs level_32's top element
        // to be a RelativeLayout.
        return new Level32Binding((RelativeLayout) rootView, container, tvItem1, tvItem2, tvItem3, tvItem4, tvItem5, tvMessage);
    }

    /**
     * Builds the exception without throwing it, so each call site writes throw itself and the
     * compiler knows bind ends there.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
