/*
 * Runs a two-step text puzzle in which a progress counter moves from 0 to 1 to 2. The first
 * accepted phrase fades in a hidden text view. The second phrase, accepted only after the first,
 * completes the level. Every text command is consumed here, while other command types go to the
 * base level.
 */
package com.kk.braincode.ui.levelmanager.level

import android.content.Context
import androidx.annotation.Keep
import com.kk.braincode.R
import com.kk.braincode.commands.BaseCommand
import com.kk.braincode.commands.CommandText
import com.kk.braincode.databinding.Level29Binding
import app.ui2.containsAnyNormalized
import app.ui2.toTrimmedString
import app.anim.getFormattedString

class Level29 @Keep constructor(context: Context) : Level<Level29Binding>(Level29Binding::inflate, context) {


    override fun isCompleted(): Boolean = progress == 2

    override fun completeTip(): String = getFormattedString(R.string.level29_complete_tip)

    override fun solution(): String = getFormattedString(R.string.level29_solution_tip)

    override fun tips(): ArrayList<String> = arrayListOf(
        getFormattedString(R.string.level29_tip1), getFormattedString(R.string.level29_tip2),
        getFormattedString(R.string.level29_tip3), getFormattedString(R.string.level29_tip4),
    )

    override fun runCommand(command: BaseCommand<*>) {
        if (command is CommandText) {
            // The steps must match in order, so typing the second-step answer while progress is
            // still 0 does nothing.
            if (progress == 0 && command.value.toTrimmedString().containsAnyNormalized(answers.level29FirstStep)) {
                progress = 1
                binding.tvHiddenText.animate().alpha(1f).withEndAction {
                    binding.tvHiddenText.alpha = 1f // + алфа - показали ( + контент)
                }
            } else if (progress == 1 && command.value.toTrimmedString().containsAnyNormalized(answers.level29SecondStep)) {
                progress = 2
                onCommandCompleted()
            }
            // Text that matches neither step, or arrives after progress reaches 2, is still
            // consumed and never reaches the base handler.
            return
        }
        super.runCommand(command)
    }
}
