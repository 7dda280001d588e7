/*
 * Binds the level_50 layout: a root RelativeLayout with three text views for completion, header
 * and polaroid. inflate builds the tree and passes it to bind, which checks the three children in
 * order and throws a NullPointerException naming the first missing id, so a returned binding never
 * holds a null field.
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
 * Binding for res/layout/level_50.xml (Level50): the polaroid.
 */
public final class Level50Binding implements ViewBinding {
    public final RelativeLayout rootView;
    public final AppCompatTextView tvComplete;
    public final AppCompatTextView tvHeader;
    public final AppCompatTextView tvPolaroid;

    private Level50Binding(RelativeLayout rootView, AppCompatTextView tvComplete, AppCompatTextView tvHeader, AppCompatTextView tvPolaroid) {
        this.rootView = rootView;
        this.tvComplete = tvComplete;
        this.tvHeader = tvHeader;
        this.tvPolaroid = tvPolaroid;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static Level50Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached so the parent only lends layout parameters, then attaches the root if
     * asked; attachToParent true with a null parent throws at addView.
     */
    public static Level50Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.level_50, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * findChildViewById looks only below rootView, so an id on the root itself does not count as
     * found.
     */
    public static Level50Binding bind(View rootView) {
        int id;
        id = R.id.tvComplete;
        AppCompatTextView tvComplete = ViewBindings.findChildViewById(rootView, id);
        if (tvComplete == null) {
            throw missing(rootView, id);
        }
        id = R.id.tvHeader;
        AppCompatTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
        if (tvHeader == null) {
            throw missing(rootView, id);
        }
        id = R.id.tvPolaroid;
        AppCompatTextView tvPolaroid = ViewBindings.findChildViewById(rootView, id);
        if (tvPolaroid == null) {
            throw missing(rootView, id);
        }
        return new Level50Binding((RelativeLayout) rootView, tvComplete, tvHeader, tvPolaroid);
    }

    /**
     * Built here but not thrown, so bind can write throw missing(...) and end the branch.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
