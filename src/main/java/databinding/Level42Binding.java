/*
 * Wraps the level_42 layout, whose root must be a RelativeLayout, and holds its two text views.
 * Either inflate overload builds the view tree and passes it to bind, which looks up each required
 * child and throws a NullPointerException naming the first one missing. Callers that already have
 * the tree call bind directly.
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
 * Binding for res/layout/level_42.xml (Level42): the riddle in four languages.
 */
public final class Level42Binding implements ViewBinding {
    public final RelativeLayout rootView;
    public final AppCompatTextView languageText;
    public final AppCompatTextView tvHeader;

    private Level42Binding(RelativeLayout rootView, AppCompatTextView languageText, AppCompatTextView tvHeader) {
        this.rootView = rootView;
        this.languageText = languageText;
        this.tvHeader = tvHeader;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container and stays
     * detached.
     */
    public static Level42Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static Level42Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates detached and adds the root afterwards; attachToParent true needs a
        // non-null parent or addView throws.
        View root = inflater.inflate(R.layout.level_42, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static Level42Binding bind(View rootView) {
        int id;
        id = R.id.languageText;
        // findChildViewById searches below the root; a missing view stops binding here, before
        // tvHeader is looked up.
        AppCompatTextView languageText = ViewBindings.findChildViewById(rootView, id);
        if (languageText == null) {
            throw missing(rootView, id);
        }
        id = R.id.tvHeader;
        AppCompatTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
        if (tvHeader == null) {
            throw missing(rootView, id);
        }
        return new Level42Binding((RelativeLayout) rootView, languageText, tvHeader);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
