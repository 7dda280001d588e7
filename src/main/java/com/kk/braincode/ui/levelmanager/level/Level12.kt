/*
 * Supplies level 12's texts and answer check to the shared Level base. The completion tip, the
 * solution and six hints are read from string resources through getFormattedString. Completion is
 * a single test of userAnswer against answers.level12 with containsAnyNormalized. activeView
 * starts as hiddenLay from the inflated binding.
 */
package com.kk.braincode.ui.levelmanager.level

import android.content.Context
import android.view.View
import androidx.annotation.Keep
import com.kk.braincode.R
import com.kk.braincode.databinding.Level12Binding
import app.anim.getFormattedString
import app.ui2.containsAnyNormalized

/**
 * The 12th level of the game.
 */
class Level12 @Keep constructor(context: Context) :
    Level<Level12Binding>(Level12Binding::inflate, context) {

    override var activeView: View = binding.hiddenLay

    override fun completeTip(): String {
        return getFormattedString(R.string.level_12_complete_tip)
    }

    /**
     * Only the typed answer counts here; no view state or progress is read.
     */
    public override fun isCompleted(): Boolean {
        return userAnswer.containsAnyNormalized(answers.level12)
    }

    override fun solution(): String {
        return getFormattedString(R.string.level_12_solution)
    }

    /**
     * A new list holding the six hints is built on every call.
     */
    override fun tips(): ArrayList<String> {
        return arrayListOf(
            getFormattedString(R.string.level_12_tip_1),
            getFormattedString(R.string.level_12_tip_2),
            getFormattedString(R.string.level_12_tip_3),
            getFormattedString(R.string.level_12_tip_4),
            getFormattedString(R.string.level_12_tip_5),
            getFormattedString(R.string.level_12_tip_6),
        )
    }
}
