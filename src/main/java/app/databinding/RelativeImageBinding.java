/*
 * Pairs a RelativeLayout root with one AppCompatImageView; getRoot returns the root, and the image
 * stays reachable through imageView.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

public final class RelativeImageBinding implements androidx.viewbinding.ViewBinding {
    public final RelativeLayout rootView;
    public final AppCompatImageView imageView;

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public RelativeImageBinding(RelativeLayout relativeLayout, AppCompatImageView appCompatImageView) {
        this.rootView = relativeLayout;
        this.imageView = appCompatImageView;
    }
}
