/*
 * Completes the level when the player types text that contains both words of any accepted pair in
 * answers.items. Text commands are handled only here, and every other command is passed to the
 * base class.
 */
package com.kk.braincode.ui.levelmanager.level

import android.content.Context
import androidx.annotation.Keep
import com.kk.braincode.R
import com.kk.braincode.commands.BaseCommand
import com.kk.braincode.commands.CommandText
import com.kk.braincode.databinding.Level38Binding
import app.anim.getFormattedString
import app.ui2.containsNormalized
import app.ui2.trimmedString
import java.util.ArrayList

class Level38
@Keep
constructor(context: Context) :
    Level<Level38Binding>(Level38Binding::inflate, context) {

    override fun runCommand(command: BaseCommand<*>) {
        if (command is CommandText) {
            // The input is trimmed, then each pair is matched with containsNormalized on both of
            // its members. The two members may appear in any order or position, but a pair counts
            // only when both are present.
            val text = command.value.trimmedString()
            val correctPairs = answers.items

            val isCorrect = correctPairs.any { (answer1, answer2) ->
                text.containsNormalized(answer1) && text.containsNormalized(answer2)
            }

            // A wrong answer does nothing, and text commands never reach super.runCommand.
            if (isCorrect) {
                postEventOnLevelComplete()
            }
        } else {
            super.runCommand(command)
        }
    }

    override fun tips(): ArrayList<String> {
        return arrayListOf(
            this.getFormattedString(R.string.level38_tip1),
            this.getFormattedString(R.string.level38_tip2),
            this.getFormattedString(R.string.level38_tip3)
        )
    }

    override fun completeTip(): String {
        return this.getFormattedString(R.string.level38_complete_tip)
    }

    override fun solution(): String {
        return this.getFormattedString(R.string.level38_solution)
    }
}
