/*
 * Completes when the player's answer matches one of answers.level28Answers, and supplies that
 * level's completion tip, solution text and four tips.
 */
package com.kk.braincode.ui.levelmanager.level

import android.content.Context
import androidx.annotation.Keep
import app.anim.getFormattedString
import app.ui2.matchesAnyNormalized
import com.kk.braincode.R
import com.kk.braincode.databinding.Level28Binding
import java.util.ArrayList

class Level28 @Keep constructor(context: Context) : Level<Level28Binding>(Level28Binding::inflate, context) {
    /**
     * Uses the shared normalizing matcher, so an answer that differs from an accepted one only in
     * the ways that matcher ignores still passes.
     */
    override fun isCompleted(): Boolean =
        userAnswer.matchesAnyNormalized(answers.level28Answers)

    override fun completeTip(): String = getFormattedString(R.string.level_28_complete_tip)
    override fun solution(): String =
        getFormattedString(R.string.level_28_solution_format)

    override fun tips(): ArrayList<String> =
        arrayListOf(getFormattedString(R.string.level_28_tip_1),
                    getFormattedString(R.string.level_28_tip_2),
                    getFormattedString(R.string.level_28_tip_3),
                    getFormattedString(R.string.level_28_tip_4))
}
