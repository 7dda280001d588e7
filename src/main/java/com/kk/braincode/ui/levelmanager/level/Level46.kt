/*
 * A level that is solved when the level view's own rotation is exactly 46, with getErrorTip
 * cycling through seven error messages using the shared progress counter.
 */
package com.kk.braincode.ui.levelmanager.level

import android.content.Context
import androidx.annotation.Keep
import app.anim.getFormattedString
import com.kk.braincode.databinding.Level46Binding

class Level46 @Keep constructor(context: Context) : Level<Level46Binding>(Level46Binding::inflate, context) {

    override fun completeTip(): String {
        return getFormattedString(2131886658)
    }

    /**
     * Returns the tip for the current progress and then moves progress on. For example, at 6 it
     * returns the else-branch tip, progress becomes 7, which is more than 6, and it wraps back to
     * 0.
     */
    fun getErrorTip(): Int {
        val tip = when (progress) {
            0 -> 2131886660
            1 -> 2131886661
            2 -> 2131886662
            3 -> 2131886663
            4 -> 2131886664
            5 -> 2131886665
            else -> 2131886666
        }

        progress++
        if (progress > 6) {
            progress = 0
        }

        return tip
    }

    override fun isCompleted(): Boolean {
        // The float is compared exactly, so 45.9 or 406 does not count.
        return rotation == 46f
    }

    override fun solution(): String {
        return getFormattedString(2131886667)
    }

    override fun tips(): ArrayList<String> {
        return arrayListOf(
            getFormattedString(2131886668),
            getFormattedString(2131886669),
            getFormattedString(2131886670),
            getFormattedString(2131886671)
        )
    }
}
