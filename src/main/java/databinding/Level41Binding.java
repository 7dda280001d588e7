/*
 * Builds the charging level's binding from level_41: inflate calls bind, which looks up four
 * required children by ID in turn and throws on the first one absent. The constructor is private,
 * so bind is the only way to get a binding, and every field it fills is non-null. The root must be
 * a RelativeLayout, or the cast in bind throws ClassCastException.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.kk.braincode.R;
import com.kk.braincode.ui.views.CableView;

/**
 * Binding for res/layout/level_41.xml (Level41): charging.
 */
public final class Level41Binding implements ViewBinding {
    public final RelativeLayout rootView;
    public final CableView cableView;
    public final ProgressBar progressIndicator;
    public final AppCompatTextView progressText;
    public final AppCompatTextView tvHeader;

    /**
     * Private: only bind creates bindings, after every lookup has passed.
     */
    private Level41Binding(RelativeLayout rootView, CableView cableView, ProgressBar progressIndicator, AppCompatTextView progressText, AppCompatTextView tvHeader) {
        this.rootView = rootView;
        this.cableView = cableView;
        this.progressIndicator = progressIndicator;
        this.progressText = progressText;
        this.tvHeader = tvHeader;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static Level41Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With parent null the inflated root has no layout params from a parent; attachToParent true
     * then throws on parent.addView.
     */
    public static Level41Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.level_41, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static Level41Binding bind(View rootView) {
        // One variable is reused for each lookup, so at the throw it holds the ID of the view that
        // was not found.
        int id;
        // Checks run in the order cableView, progressIndicator, progressText, tvHeader; with
        // several views absent, the error names the earliest.
        id = R.id.cableView;
        CableView cableView = ViewBindings.findChildViewById(rootView, id);
        if (cableView == null) {
            throw missing(rootView, id);
        }
        id = R.id.progressIndicator;
        ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
        if (progressIndicator == null) {
            throw missing(rootView, id);
        }
        id = R.id.progressText;
        AppCompatTextView progressText = ViewBindings.findChildViewById(rootView, id);
        if (progressText == null) {
            throw missing(rootView, id);
        }
        id = R.id.tvHeader;
        AppCompatTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
        if (tvHeader == null) {
            throw missing(rootView, id);
        }
        return new Level41Binding((RelativeLayout) rootView, cableView, progressIndicator, progressText, tvHeader);
    }

    private static NullPointerException missing(View rootView, int id) {
        // The text names the resource, for example ending in id/tvHeader when that view is the one
        // absent.
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
