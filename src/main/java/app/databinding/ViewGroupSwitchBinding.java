package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding for several layouts whose root type depends on the index.
 */
public final class ViewGroupSwitchBinding implements androidx.viewbinding.ViewBinding {
    // Identifies which layout this binding holds; the root type depends on it.
    public final int index;
    public final View view;
    public final ViewGroup rootView;

    @Override
    public final View getRoot() {
        // Index 0 and 1 expect a ConstraintLayout and any other value a RelativeLayout. A
        // different root type throws ClassCastException here.
        switch (index) {
            case 0: return (ConstraintLayout) this.rootView;
            case 1: return (ConstraintLayout) this.rootView;
            default: return (RelativeLayout) this.rootView;
        }
    }

    /**
     * The index is stored as given and is not checked against the view group's type.
     */
    public ViewGroupSwitchBinding(int index, View view, ViewGroup viewGroup) {
        this.index = index;
        this.rootView = viewGroup;
        this.view = view;
    }

    /** The view of index 0 (the loading dialog). */
    public final View getProgressBarLoading() {
        return this.view;
    }

    /** The view of index 1 (the pass activated dialog). */
    public final View getCloseButton() {
        return this.view;
    }
}
