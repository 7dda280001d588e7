/*
 * Supplies level 11's texts and answer check to the shared Level base, which drives the screen.
 * The completion tip, the solution and four hints all come from string resources through
 * getFormattedString. Completion is decided only by testing userAnswer against answers.level11
 * with containsAnyNormalized. activeView starts as the country image from the inflated binding.
 */
package com.kk.braincode.ui.levelmanager.level

import android.content.Context
import android.view.View
import androidx.annotation.Keep
import com.kk.braincode.R
import com.kk.braincode.databinding.Level11Binding
import app.anim.getFormattedString
import app.ui2.containsAnyNormalized

/**
 * The 11th level of the game.
 */
class Level11 @Keep constructor(context: Context) :
    Level<Level11Binding>(Level11Binding::inflate, context) {
    override var activeView: View = binding.imgCountry

    override fun completeTip(): String {
        return getFormattedString(R.string.level_11_complete_tip)
    }

    /**
     * No progress counter or view state is consulted, so the result changes only when userAnswer
     * changes.
     */
    public override fun isCompleted(): Boolean {
        return userAnswer.containsAnyNormalized(answers.level11)
    }

    override fun solution(): String {
        return getFormattedString(R.string.level_11_solution)
    }

    override fun tips(): ArrayList<String> {
        return arrayListOf(
            getFormattedString(R.string.level_11_tip_1),
            getFormattedString(R.string.level_11_tip_2),
            getFormattedString(R.string.level_11_tip_3),
            getFormattedString(R.string.level_11_tip_4),
        )
    }
}
