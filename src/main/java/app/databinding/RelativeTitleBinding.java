/*
 * Pairs a RelativeLayout root with one AppCompatTextView kept as titleView; getRoot returns only
 * the root.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

public final class RelativeTitleBinding implements androidx.viewbinding.ViewBinding {
    public final RelativeLayout rootView;
    public final AppCompatTextView titleView;

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public RelativeTitleBinding(RelativeLayout relativeLayout, AppCompatTextView appCompatTextView) {
        this.rootView = relativeLayout;
        this.titleView = appCompatTextView;
    }
}
