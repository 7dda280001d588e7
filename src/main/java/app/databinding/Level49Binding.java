/*
 * Binds the level_49 layout: a root RelativeLayout with a skip button, a tic-tac-toe button and a
 * header text. bind looks up each child by id under the root and throws a NullPointerException
 * naming the first one absent, so all three fields are non-null once built. inflate feeds its new
 * tree straight into bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.kk.braincode.R;

/**
 * Binding for res/layout/level_49.xml (Level49): face tic-tac-toe.
 */
public final class Level49Binding implements ViewBinding {
    public final RelativeLayout rootView;
    public final AppCompatButton btnSkip;
    public final AppCompatButton btnTicTacToe;
    public final AppCompatTextView tvHeader;

    private Level49Binding(RelativeLayout rootView, AppCompatButton btnSkip, AppCompatButton btnTicTacToe, AppCompatTextView tvHeader) {
        this.rootView = rootView;
        this.btnSkip = btnSkip;
        this.btnTicTacToe = btnTicTacToe;
        this.tvHeader = tvHeader;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static Level49Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent shapes layout parameters during inflation, but the adding happens here, and bind
     * then runs on the same root either way.
     */
    public static Level49Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.level_49, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static Level49Binding bind(View rootView) {
        int id;
        id = R.id.btnSkip;
        AppCompatButton btnSkip = ViewBindings.findChildViewById(rootView, id);
        if (btnSkip == null) {
            throw missing(rootView, id);
        }
        id = R.id.btnTicTacToe;
        AppCompatButton btnTicTacToe = ViewBindings.findChildViewById(rootView, id);
        if (btnTicTacToe == null) {
            throw missing(rootView, id);
        }
        id = R.id.tvHeader;
        AppCompatTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
        if (tvHeader == null) {
            throw missing(rootView, id);
        }
        // The unchecked cast fails with ClassCastException if the layout's root is not a
        // RelativeLayout.
        return new Level49Binding((RelativeLayout) rootView, btnSkip, btnTicTacToe, tvHeader);
    }

    /**
     * The message uses the full resource name, one ending in id/btnSkip for example, rather than
     * the raw integer.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
