/*
 * Completes the level when the reversed user answer contains any accepted phrase, relying entirely
 * on the base level for command handling.
 */
package com.kk.braincode.ui.levelmanager.level

import android.content.Context
import androidx.annotation.Keep
import com.kk.braincode.R
import com.kk.braincode.databinding.Level31Binding
import app.ui2.containsAnyNormalized
import app.anim.getFormattedString

/**
 * For example, a typed answer of "olleh" is tested as "hello" against the accepted list.
 */
class Level31 @Keep constructor(context: Context) : Level<Level31Binding>(Level31Binding::inflate, context) {



    // The answer is checked after reversing what the user typed
    override fun isCompleted(): Boolean = (userAnswer?.reversed()).containsAnyNormalized(answers.level31)

    override fun completeTip(): String = getFormattedString(R.string.level31_complete_tip)

    override fun solution(): String = getFormattedString(R.string.level31_solution_tip)

    override fun tips(): ArrayList<String> = arrayListOf(
        getFormattedString(R.string.level31_tip1), getFormattedString(R.string.level31_tip2),
        getFormattedString(R.string.level31_tip3), getFormattedString(R.string.level31_tip4),
    )
}
