/*
 * Pairs a RelativeLayout root with one AppCompatTextView kept as heading; getRoot returns only the
 * root layout.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

public final class RelativeHeadingBinding implements androidx.viewbinding.ViewBinding {
    public final RelativeLayout rootView;
    public final AppCompatTextView heading;

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public RelativeHeadingBinding(RelativeLayout relativeLayout, AppCompatTextView appCompatTextView) {
        this.rootView = relativeLayout;
        this.heading = appCompatTextView;
    }
}
