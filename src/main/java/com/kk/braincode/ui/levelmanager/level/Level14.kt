/*
 * Supplies level 14's texts and answer check to the shared Level base. The tip, the solution and
 * three hints come from string resources through getFormattedString. Completion tests userAnswer
 * against answers.level14 with containsAnyNormalized. Unlike levels 11 and 12, it leaves
 * activeView to the base class.
 */
package com.kk.braincode.ui.levelmanager.level

import android.content.Context
import androidx.annotation.Keep
import com.kk.braincode.R
import com.kk.braincode.databinding.Level14Binding
import app.anim.getFormattedString
import app.ui2.containsAnyNormalized

/**
 * The 14th level of the game.
 */
class Level14 @Keep constructor(context: Context) :
    Level<Level14Binding>(Level14Binding::inflate, context) {

    override fun completeTip(): String {
        return getFormattedString(R.string.level_14_complete_tip)
    }

    public override fun isCompleted(): Boolean {
        return userAnswer.containsAnyNormalized(answers.level14)
    }

    override fun solution(): String {
        return getFormattedString(R.string.level_14_solution)
    }

    /**
     * The expression body returns a new ArrayList of the three hints on each call.
     */
    override fun tips() = arrayListOf(
        getFormattedString(R.string.level_14_tip_1),
        getFormattedString(R.string.level_14_tip_2),
        getFormattedString(R.string.level_14_tip_3),
    )
}
