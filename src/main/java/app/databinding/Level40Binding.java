/*
 * Binds the level_40 layout: a root RelativeLayout holding two buttons and two text views. inflate
 * builds the tree and hands it to bind, which looks up each child in a fixed order and throws on
 * the first one missing, so a returned binding always has all four children non-null. getRoot
 * gives the root to the screen that shows it.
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
 * Binding for res/layout/level_40.xml (Level40): the face detector.
 */
public final class Level40Binding implements ViewBinding {
    public final RelativeLayout rootView;
    public final AppCompatButton btnFaceDetector;
    public final AppCompatButton btnSkip;
    public final AppCompatTextView tvHeader;
    public final AppCompatTextView tvMessage;

    private Level40Binding(RelativeLayout rootView, AppCompatButton btnFaceDetector, AppCompatButton btnSkip, AppCompatTextView tvHeader, AppCompatTextView tvMessage) {
        this.rootView = rootView;
        this.btnFaceDetector = btnFaceDetector;
        this.btnSkip = btnSkip;
        this.tvHeader = tvHeader;
        this.tvMessage = tvMessage;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static Level40Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached and then adds the root only when attachToParent is set; passing true with
     * a null parent throws at addView.
     */
    public static Level40Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.level_40, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks run in field order, so if both btnSkip and tvHeader are gone the error names btnSkip;
     * the single id variable is reused so missing can report whichever lookup failed.
     */
    public static Level40Binding bind(View rootView) {
        int id;
        id = R.id.btnFaceDetector;
        AppCompatButton btnFaceDetector = ViewBindings.findChildViewById(rootView, id);
        if (btnFaceDetector == null) {
            throw missing(rootView, id);
        }
        id = R.id.btnSkip;
        AppCompatButton btnSkip = ViewBindings.findChildViewById(rootView, id);
        if (btnSkip == null) {
            throw missing(rootView, id);
        }
        id = R.id.tvHeader;
        AppCompatTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
        if (tvHeader == null) {
            throw missing(rootView, id);
        }
        id = R.id.tvMessage;
        AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
        if (tvMessage == null) {
            throw missing(rootView, id);
        }
        return new Level40Binding((RelativeLayout) rootView, btnFaceDetector, btnSkip, tvHeader, tvMessage);
    }

    /**
     * getResourceName turns the id into its package:type/name form for the message; it throws
     * Resources.NotFoundException for an id the resources do not know.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
