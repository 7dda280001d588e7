/*
 * Wraps the level_9 layout and references none of its child views, so the binding holds only the
 * RelativeLayout root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.kk.braincode.R;

/**
 * Binding for res/layout/level_9.xml (Level9).
 */
public final class Level9Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    public Level9Binding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;

    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static Level9Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Level9Binding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached; with attachToParent true the parent must be non-null for addView.
        View root = inflater.inflate(R.layout.level_9, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Level9Binding bind(@NonNull View rootView) {
        // No lookups: any view is accepted as long as it is a RelativeLayout, else the cast throws
        // a ClassCastException.
        return new Level9Binding((RelativeLayout) rootView);
    }
}
