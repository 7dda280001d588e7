/*
 * Pairs a RelativeLayout root with one AppCompatTextView; both are stored as given, and getRoot
 * returns the root.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

public final class RelativeTextBinding implements androidx.viewbinding.ViewBinding {
    public final RelativeLayout rootView;
    public final AppCompatTextView textView;

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public RelativeTextBinding(RelativeLayout relativeLayout, AppCompatTextView appCompatTextView) {
        this.rootView = relativeLayout;
        this.textView = appCompatTextView;
    }
}
