/*
 * Inflates or binds the thirteenth level's layout and gives Level13 its rocket parts (a background
 * view, an inner layout, a top image and a RocketLaunchView) plus two text views, tvLevelHeader
 * and tvPressToController. bind finds the six views in the order they are declared and throws at
 * the first one absent, so a returned binding holds no null view. Either inflate ends in bind on a
 * root inflated without attaching.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import com.kk.braincode.R;
import com.kk.braincode.ui.views.RocketLaunchView;

/**
 * Binding for res/layout/level_13.xml (Level13).
 */
public final class Level13Binding implements ViewBinding {
    /**
     * Private, and read through getRoot, which returns it as a RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final View rocketBg;

    @NonNull
    public final RelativeLayout rocketInner;

    @NonNull
    public final AppCompatImageView rocketTop;

    @NonNull
    public final RocketLaunchView rocketView;

    @NonNull
    public final AppCompatTextView tvLevelHeader;

    @NonNull
    public final AppCompatTextView tvPressToController;

    public Level13Binding(@NonNull RelativeLayout rootView, @NonNull View rocketBg, @NonNull RelativeLayout rocketInner, @NonNull AppCompatImageView rocketTop, @NonNull RocketLaunchView rocketView, @NonNull AppCompatTextView tvLevelHeader, @NonNull AppCompatTextView tvPressToController) {
        this.rootView = rootView;
        this.rocketBg = rocketBg;
        this.rocketInner = rocketInner;
        this.rocketTop = rocketTop;
        this.rocketView = rocketView;
        this.tvLevelHeader = tvLevelHeader;
        this.tvPressToController = tvPressToController;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static Level13Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no container, so layout parameters on the root element are not applied and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Level13Binding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the returned view is the layout root that bind
        // casts, not parent.
        View root = inflater.inflate(R.layout.level_13, parent, false);
        if (attachToParent) {
            // parent must be non-null here, since attachToParent true leads straight to addView.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Level13Binding bind(@NonNull View rootView) {
        // id tracks the lookup in progress so each exception names the missing view, e.g.
        // rocketTop when rocketBg and rocketInner were found.
        int id;
        id = R.id.rocketBg;
        View rocketBg = rootView.findViewById(id);
        if (rocketBg == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.rocketInner;
        RelativeLayout rocketInner = rootView.findViewById(id);
        if (rocketInner == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.rocketTop;
        AppCompatImageView rocketTop = rootView.findViewById(id);
        if (rocketTop == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.rocketView;
        // The typed lookup casts to RocketLaunchView, so a view of another class under this id
        // throws ClassCastException rather than giving null.
        RocketLaunchView rocketView = rootView.findViewById(id);
        if (rocketView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tvLevelHeader;
        AppCompatTextView tvLevelHeader = rootView.findViewById(id);
        if (tvLevelHeader == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tvPressToController;
        AppCompatTextView tvPressToController = rootView.findViewById(id);
        if (tvPressToController == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The root cast requires level_13's top element to be a RelativeLayout.
        return new Level13Binding((RelativeLayout) rootView, rocketBg, rocketInner, rocketTop, rocketView, tvLevelHeader, tvPressToController);
    }
}
