/*
 * A riddle level that counts as complete when the user's answer, with apostrophes removed,
 * contains any accepted answer in answers.level9.
 */
package com.kk.braincode.ui.levelmanager.level

import android.content.Context
import androidx.annotation.Keep
import com.kk.braincode.R
import databinding.Level9Binding
import app.ui2.containsAnyNormalized
import app.anim.getFormattedString

@Suppress("unused")
class Level9 @Keep constructor(context: Context) : Level<Level9Binding>(Level9Binding::inflate, context) {
    override fun solution() = getFormattedString(R.string.solution_9)
    override fun completeTip() = getFormattedString(R.string.complete_9)
    override fun tips() = arrayListOf(
        getFormattedString(R.string.tip_9_1), getFormattedString(R.string.tip_9_2),
        getFormattedString(R.string.tip_9_3), getFormattedString(R.string.tip_9_4)
    )

    /**
     * Stripping apostrophes lets "it's" match as "its"; a null answer stays null through the safe
     * call.
     */
    override fun isCompleted() = userAnswer?.replace("'", "").containsAnyNormalized(answers.level9)
}
