/*
 * Inflates or binds the tenth level's layout and gives Level10 its dial image, three text views
 * and two plain views, base and cover. bind looks each one up in a fixed order and throws at the
 * first one missing, naming its id, so a returned binding never holds a null view. Both inflate
 * overloads inflate without attaching and end in bind.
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

/**
 * Binding for res/layout/level_10.xml (Level10).
 */
public final class Level10Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView dial;

    @NonNull
    public final AppCompatTextView tvFirst;

    @NonNull
    public final AppCompatTextView tvSecond;

    @NonNull
    public final AppCompatTextView tvThird;

    @NonNull
    public final View viewBase;

    @NonNull
    public final View viewCover;

    public Level10Binding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView dial, @NonNull AppCompatTextView tvFirst, @NonNull AppCompatTextView tvSecond, @NonNull AppCompatTextView tvThird, @NonNull View viewBase, @NonNull View viewCover) {
        this.rootView = rootView;
        this.dial = dial;
        this.tvFirst = tvFirst;
        this.tvSecond = tvSecond;
        this.tvThird = tvThird;
        this.viewBase = viewBase;
        this.viewCover = viewCover;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static Level10Binding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the inflated root gets no layout parameters from a container and is never
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Level10Binding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the level's root, not parent; attaching,
        // when asked, is done just below.
        View root = inflater.inflate(R.layout.level_10, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Level10Binding bind(@NonNull View rootView) {
        // id is set before each lookup so the throw can name the view not found; e.g. with dial
        // and tvFirst present but no tvSecond, the message names tvSecond.
        int id;
        id = R.id.dial;
        // findViewById checks rootView itself and then its whole subtree, so nested views are
        // found too.
        AppCompatImageView dial = rootView.findViewById(id);
        if (dial == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tvFirst;
        AppCompatTextView tvFirst = rootView.findViewById(id);
        if (tvFirst == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tvSecond;
        AppCompatTextView tvSecond = rootView.findViewById(id);
        if (tvSecond == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tvThird;
        AppCompatTextView tvThird = rootView.findViewById(id);
        if (tvThird == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.viewBase;
        View viewBase = rootView.findViewById(id);
        if (viewBase == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.viewCover;
        View viewCover = rootView.findViewById(id);
        if (viewCover == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The cast assumes the layout's top element is a RelativeLayout; none of the lookups above
        // check that.
        return new Level10Binding((RelativeLayout) rootView, dial, tvFirst, tvSecond, tvThird, viewBase, viewCover);
    }
}
