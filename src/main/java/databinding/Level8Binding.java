/*
 * Wraps the level_8 layout, three text views under a RelativeLayout root. inflate creates the view
 * tree and passes it to bind, which looks the views up in declaration order. bind throws a
 * NullPointerException with the resource name of the first one missing. The binding only keeps
 * references and does no further work.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import com.kk.braincode.R;

/**
 * Binding for res/layout/level_8.xml (Level8).
 */
public final class Level8Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatTextView tvWord1;

    @NonNull
    public final AppCompatTextView tvWord2;

    @NonNull
    public final AppCompatTextView tvWordVertical;

    /**
     * Public constructor: callers may pair any views with a root, bypassing the lookups in bind.
     */
    public Level8Binding(@NonNull RelativeLayout rootView, @NonNull AppCompatTextView tvWord1, @NonNull AppCompatTextView tvWord2, @NonNull AppCompatTextView tvWordVertical) {
        this.rootView = rootView;
        this.tvWord1 = tvWord1;
        this.tvWord2 = tvWord2;
        this.tvWordVertical = tvWordVertical;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static Level8Binding inflate(@NonNull LayoutInflater inflater) {
        // Uses the three-argument form with no parent and no attaching, so the root is returned
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Level8Binding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.level_8, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Level8Binding bind(@NonNull View rootView) {
        // Holds the ID being looked up so that the exception message can name it.
        int id;
        id = R.id.tvWord1;
        AppCompatTextView tvWord1 = rootView.findViewById(id);
        if (tvWord1 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tvWord2;
        AppCompatTextView tvWord2 = rootView.findViewById(id);
        if (tvWord2 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tvWordVertical;
        AppCompatTextView tvWordVertical = rootView.findViewById(id);
        if (tvWordVertical == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The root is cast only after all three lookups succeed, so a wrong root type shows up as
        // a ClassCastException, not as a missing view.
        return new Level8Binding((RelativeLayout) rootView, tvWord1, tvWord2, tvWordVertical);
    }
}
