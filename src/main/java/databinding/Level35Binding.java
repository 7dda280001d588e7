/*
 * Builds the text-only level from level_35: both inflate overloads end in bind, which checks the
 * tree and wraps its root. bind requires a tvMessage view but does not keep it, so the binding
 * holds only the RelativeLayout root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.kk.braincode.R;

/**
 * Binding for res/layout/level_35.xml (Level35): the text-only level.
 */
public final class Level35Binding implements ViewBinding {
    public final RelativeLayout rootView;

    public Level35Binding(RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static Level35Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static Level35Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach; attaching is done by addView only when
        // attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.level_35, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static Level35Binding bind(View rootView) {
        int id;
        id = R.id.tvMessage;
        // Looked up only to prove it exists; a layout without it fails here rather than later.
        AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
        if (tvMessage == null) {
            throw missing(rootView, id);
        }
        return new Level35Binding((RelativeLayout) rootView);
    }

    /**
     * Returns rather than throws, so bind writes throw missing(...); the message gives the full
     * resource name, in the form package:id/tvMessage.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
