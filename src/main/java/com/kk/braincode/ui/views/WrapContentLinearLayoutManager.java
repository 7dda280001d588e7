/*
 * Linear layout manager for RecyclerView whose layout pass catches IndexOutOfBoundsException from
 * LinearLayoutManager.onLayoutChildren, so that error ends the pass instead of propagating.
 */
package com.kk.braincode.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager that doesn't blow up the app when the View is inconsistent.
 */
public final class WrapContentLinearLayoutManager extends LinearLayoutManager {

    /**
     * Has the four-argument signature RecyclerView uses when a layout manager is named in a layout
     * XML attribute.
     */
    public WrapContentLinearLayoutManager(
            Context context,
            AttributeSet attrs,
            int defStyleAttr,
            int defStyleRes
    ) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public final void onLayoutChildren(
            RecyclerView.Recycler recycler,
            RecyclerView.State state
    ) {
        try
        {
            super.onLayoutChildren(recycler, state);
        }
        catch (IndexOutOfBoundsException ignored)
        {}
    }
}
