/*
 * Caps a RelativeLayout's height at three popup menu item heights by rewriting the height
 * MeasureSpec before the normal RelativeLayout measurement runs.
 */
package com.kk.braincode.ui.popup;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.kk.braincode.R;

import checks.NullChecksKt;

public final class PopupLayout extends RelativeLayout {
    /**
     * Cap in pixels, set in the constructor and read on each measure pass.
     */
    public int maxHeight;

    public PopupLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        NullChecksKt.checkNotNullParameter(context, "context");
        NullChecksKt.checkNotNullParameter(attributeSet, "attrs");
        // At most three popup menu items high
        maxHeight = context.getResources().getDimensionPixelOffset(R.dimen.menu_popup_item_height) * 3;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(heightMeasureSpec);
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        // Integer.MIN_VALUE is AT_MOST: the limit becomes the smaller of the parent's limit and
        // the cap, e.g. 500 against a cap of 300 gives AT_MOST 300.
        if (mode != Integer.MIN_VALUE) {
            if (mode != 0) {
                if (mode == 1073741824) {
                    // EXACTLY keeps its mode but is cut down to the cap when the parent asks for
                    // more.
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.min(size, this.maxHeight), 1073741824);
                }
            } else {
                // UNSPECIFIED becomes AT_MOST the cap, so an unbounded parent still gets a bounded
                // popup.
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(this.maxHeight, Integer.MIN_VALUE);
            }
        } else {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.min(size, this.maxHeight), Integer.MIN_VALUE);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
