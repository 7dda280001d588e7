/*
 * Binds the level_4 layout: a root RelativeLayout, two RotatingCircle views and three text views.
 * bind finds each child by id and throws a NullPointerException on the first absent one, so a
 * built binding has all five children. inflate hands its fresh tree to bind, and getRoot is the
 * only way to reach the private root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import com.kk.braincode.R;
import com.kk.braincode.ui.views.RotatingCircle;

/**
 * Binding for res/layout/level_4.xml (Level4).
 */
public final class Level4Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RotatingCircle rcLeft;

    @NonNull
    public final RotatingCircle rcRight;

    @NonNull
    public final AppCompatTextView tvActiveLeft;

    @NonNull
    public final AppCompatTextView tvActiveLevel;

    @NonNull
    public final AppCompatTextView tvActiveRight;

    public Level4Binding(@NonNull RelativeLayout rootView, @NonNull RotatingCircle rcLeft, @NonNull RotatingCircle rcRight, @NonNull AppCompatTextView tvActiveLeft, @NonNull AppCompatTextView tvActiveLevel, @NonNull AppCompatTextView tvActiveRight) {
        this.rootView = rootView;
        this.rcLeft = rcLeft;
        this.rcRight = rcRight;
        this.tvActiveLeft = tvActiveLeft;
        this.tvActiveLevel = tvActiveLevel;
        this.tvActiveRight = tvActiveRight;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static Level4Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent supplies only layout parameters during inflation; the root is added afterwards
     * when attachToParent is true, which needs a non-null parent.
     */
    @NonNull
    public static Level4Binding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.level_4, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Level4Binding bind(@NonNull View rootView) {
        // View.findViewById also matches the root itself, unlike ViewBindings.findChildViewById,
        // so a root carrying one of these ids would be returned for it and then fail the cast to
        // that field's type.
        int id;
        id = R.id.rcLeft;
        RotatingCircle rcLeft = rootView.findViewById(id);
        if (rcLeft == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.rcRight;
        RotatingCircle rcRight = rootView.findViewById(id);
        if (rcRight == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tvActiveLeft;
        AppCompatTextView tvActiveLeft = rootView.findViewById(id);
        if (tvActiveLeft == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tvActiveLevel;
        AppCompatTextView tvActiveLevel = rootView.findViewById(id);
        if (tvActiveLevel == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tvActiveRight;
        AppCompatTextView tvActiveRight = rootView.findViewById(id);
        if (tvActiveRight == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // Reached only when all five lookups have succeeded, in the order rcLeft, rcRight,
        // tvActiveLeft, tvActiveLevel, tvActiveRight, which is also the order in which errors are
        // reported.
        return new Level4Binding((RelativeLayout) rootView, rcLeft, rcRight, tvActiveLeft, tvActiveLevel, tvActiveRight);
    }
}
