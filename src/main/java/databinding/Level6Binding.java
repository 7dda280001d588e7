/*
 * Wraps the level_6 layout: a BubbleLevel, a RadialView and a header text under a RelativeLayout
 * root. inflate creates the tree and passes it to bind, which finds the three views in that order.
 * bind throws a NullPointerException with the resource name of the first one absent, and otherwise
 * returns a binding holding all of them.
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
import com.kk.braincode.ui.views.BubbleLevel;
import com.kk.braincode.ui.views.RadialView;

/**
 * Binding for res/layout/level_6.xml (Level6).
 */
public final class Level6Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final BubbleLevel bubbleLevel;

    @NonNull
    public final RadialView radialView;

    @NonNull
    public final AppCompatTextView tvLevelHeader;

    /**
     * Public, so a binding can also be built from views found elsewhere; NonNull marks are not
     * checked at run time.
     */
    public Level6Binding(@NonNull RelativeLayout rootView, @NonNull BubbleLevel bubbleLevel, @NonNull RadialView radialView, @NonNull AppCompatTextView tvLevelHeader) {
        this.rootView = rootView;
        this.bubbleLevel = bubbleLevel;
        this.radialView = radialView;
        this.tvLevelHeader = tvLevelHeader;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static Level6Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Level6Binding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached, with parent only supplying layout params; when attachToParent is true
        // the parent must be non-null.
        View root = inflater.inflate(R.layout.level_6, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Level6Binding bind(@NonNull View rootView) {
        int id;
        id = R.id.bubbleLevel;
        // A view with this ID but of another type gives a ClassCastException here, not the
        // NullPointerException below.
        BubbleLevel bubbleLevel = rootView.findViewById(id);
        if (bubbleLevel == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.radialView;
        RadialView radialView = rootView.findViewById(id);
        if (radialView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tvLevelHeader;
        AppCompatTextView tvLevelHeader = rootView.findViewById(id);
        if (tvLevelHeader == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new Level6Binding((RelativeLayout) rootView, bubbleLevel, radialView, tvLevelHeader);
    }
}
