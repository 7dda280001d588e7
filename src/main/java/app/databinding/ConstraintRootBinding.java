/*
 * Wraps a single ConstraintLayout that is both the only view held and the value getRoot returns.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintRootBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public ConstraintRootBinding(ConstraintLayout constraintLayout) {
        this.rootView = constraintLayout;
    }
}
