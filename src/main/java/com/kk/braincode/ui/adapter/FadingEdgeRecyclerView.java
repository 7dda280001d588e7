/*
 * RecyclerView that reports zero strength for its bottom fading edge, so when fading edges are
 * enabled only the top edge fades.
 */
package com.kk.braincode.ui.adapter;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public final class FadingEdgeRecyclerView extends RecyclerView {
    public FadingEdgeRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public float getBottomFadingEdgeStrength() {
        return 0.0f;
    }
}
