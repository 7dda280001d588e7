/*
 * Pins its own width to the display's pixel width after every layout pass and then requests
 * another layout, and drops any horizontal translation by always passing 0 to the superclass.
 */
package com.kk.braincode.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

class CustomRelativeLayout(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs, 0) {

    override fun onLayout(changed: Boolean, l1: Int, t1: Int, r1: Int, b1: Int) {
        super.onLayout(changed, l1, t1, r1, b1)
        val newWidth = context.resources.displayMetrics.widthPixels
        layoutParams.width = newWidth
        requestLayout()
    }

    override fun setTranslationX(translationX: Float) {
        super.setTranslationX(0f)
    }
}
