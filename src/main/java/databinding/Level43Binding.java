/*
 * Wraps the level_43 layout, which has four stage images and a header text under a RelativeLayout
 * root. inflate builds the tree and hands it to bind, which resolves the five children one by one.
 * bind throws a NullPointerException naming the first absent ID. The finished binding only holds
 * the references, and getRoot returns the root that was given to bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.kk.braincode.R;

/**
 * Binding for res/layout/level_43.xml (Level43): the mango tree.
 */
public final class Level43Binding implements ViewBinding {
    /**
     * Public here, so callers can read the root directly as well as through getRoot.
     */
    public final RelativeLayout rootView;
    public final AppCompatImageView stageFourImage;
    public final AppCompatImageView stageOneImage;
    public final AppCompatImageView stageThreeImage;
    public final AppCompatImageView stageTwoImage;
    public final AppCompatTextView tvHeader;

    private Level43Binding(RelativeLayout rootView, AppCompatImageView stageFourImage, AppCompatImageView stageOneImage, AppCompatImageView stageThreeImage, AppCompatImageView stageTwoImage, AppCompatTextView tvHeader) {
        this.rootView = rootView;
        this.stageFourImage = stageFourImage;
        this.stageOneImage = stageOneImage;
        this.stageThreeImage = stageThreeImage;
        this.stageTwoImage = stageTwoImage;
        this.tvHeader = tvHeader;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static Level43Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static Level43Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params and the root is attached by hand below, so
        // with attachToParent true a null parent makes addView throw.
        View root = inflater.inflate(R.layout.level_43, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static Level43Binding bind(View rootView) {
        // Reused for each lookup so that missing can name whichever ID failed.
        int id;
        // The lookups run in this order, so when several views are absent the error names
        // stageFourImage first, then stageOneImage, and so on.
        id = R.id.stageFourImage;
        AppCompatImageView stageFourImage = ViewBindings.findChildViewById(rootView, id);
        if (stageFourImage == null) {
            throw missing(rootView, id);
        }
        id = R.id.stageOneImage;
        AppCompatImageView stageOneImage = ViewBindings.findChildViewById(rootView, id);
        if (stageOneImage == null) {
            throw missing(rootView, id);
        }
        id = R.id.stageThreeImage;
        AppCompatImageView stageThreeImage = ViewBindings.findChildViewById(rootView, id);
        if (stageThreeImage == null) {
            throw missing(rootView, id);
        }
        id = R.id.stageTwoImage;
        AppCompatImageView stageTwoImage = ViewBindings.findChildViewById(rootView, id);
        if (stageTwoImage == null) {
            throw missing(rootView, id);
        }
        id = R.id.tvHeader;
        AppCompatTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
        if (tvHeader == null) {
            throw missing(rootView, id);
        }
        // The cast throws a ClassCastException when the given view is not a RelativeLayout, as
        // when a view from another layout is bound.
        return new Level43Binding((RelativeLayout) rootView, stageFourImage, stageOneImage, stageThreeImage, stageTwoImage, tvHeader);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
