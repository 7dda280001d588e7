/*
 * Binds the level_51 layout: a root RelativeLayout with two images, two buttons and four text
 * views. bind looks up all eight children by id in field order and throws a NullPointerException
 * naming the first absent one, so a built binding holds every view non-null. inflate creates the
 * tree and then runs bind on it, and getRoot returns the root for display.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.kk.braincode.R;

/**
 * Binding for res/layout/level_51.xml (Level51): the end of the game.
 */
public final class Level51Binding implements ViewBinding {
    public final RelativeLayout rootView;
    public final AppCompatImageView abc;
    public final AppCompatButton abcGoal;
    public final AppCompatButton concatanationGoal;
    public final AppCompatTextView descAbc;
    public final AppCompatTextView descId;
    public final AppCompatImageView logoPic;
    public final AppCompatTextView rateId;
    public final AppCompatTextView tvHeader;

    /**
     * Private, so bind is the only way in, and every view passed here has already passed its null
     * check.
     */
    private Level51Binding(RelativeLayout rootView, AppCompatImageView abc, AppCompatButton abcGoal, AppCompatButton concatanationGoal, AppCompatTextView descAbc, AppCompatTextView descId, AppCompatImageView logoPic, AppCompatTextView rateId, AppCompatTextView tvHeader) {
        this.rootView = rootView;
        this.abc = abc;
        this.abcGoal = abcGoal;
        this.concatanationGoal = concatanationGoal;
        this.descAbc = descAbc;
        this.descId = descId;
        this.logoPic = logoPic;
        this.rateId = rateId;
        this.tvHeader = tvHeader;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static Level51Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent gives layout parameters to the inflated root but is not attached to until after
     * inflation; with attachToParent true a null parent throws at addView.
     */
    public static Level51Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.level_51, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run abc, abcGoal, concatanationGoal, descAbc, descId, logoPic, rateId, tvHeader; if
     * both logoPic and tvHeader are absent the error names logoPic, since bind stops at the first
     * failure.
     */
    public static Level51Binding bind(View rootView) {
        int id;
        id = R.id.abc;
        // The generic call casts each result to the declared type, so a view of another class
        // under the same id throws ClassCastException instead of returning null.
        AppCompatImageView abc = ViewBindings.findChildViewById(rootView, id);
        if (abc == null) {
            throw missing(rootView, id);
        }
        id = R.id.abcGoal;
        AppCompatButton abcGoal = ViewBindings.findChildViewById(rootView, id);
        if (abcGoal == null) {
            throw missing(rootView, id);
        }
        id = R.id.concatanationGoal;
        AppCompatButton concatanationGoal = ViewBindings.findChildViewById(rootView, id);
        if (concatanationGoal == null) {
            throw missing(rootView, id);
        }
        id = R.id.descAbc;
        AppCompatTextView descAbc = ViewBindings.findChildViewById(rootView, id);
        if (descAbc == null) {
            throw missing(rootView, id);
        }
        id = R.id.descId;
        AppCompatTextView descId = ViewBindings.findChildViewById(rootView, id);
        if (descId == null) {
            throw missing(rootView, id);
        }
        id = R.id.logoPic;
        AppCompatImageView logoPic = ViewBindings.findChildViewById(rootView, id);
        if (logoPic == null) {
            throw missing(rootView, id);
        }
        id = R.id.rateId;
        AppCompatTextView rateId = ViewBindings.findChildViewById(rootView, id);
        if (rateId == null) {
            throw missing(rootView, id);
        }
        id = R.id.tvHeader;
        AppCompatTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
        if (tvHeader == null) {
            throw missing(rootView, id);
        }
        return new Level51Binding((RelativeLayout) rootView, abc, abcGoal, concatanationGoal, descAbc, descId, logoPic, rateId, tvHeader);
    }

    /**
     * Reports the id by its resource name; an id unknown to the resources makes getResourceName
     * throw Resources.NotFoundException instead.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
