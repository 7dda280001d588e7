/*
 * Solves the level when the player runs four specific commands in a row: rotate 90, move to (20,
 * 20), rotate 45, then move to (0, 55). progress counts how many steps of levelSteps have been
 * matched so far. runCommand tests each command against the step at that index and either advances
 * or resets progress before passing the command on to the base class.
 */
package com.kk.braincode.ui.levelmanager.level

import android.content.Context
import androidx.annotation.Keep
import app.anim.getFormattedString
import app.level.step.LevelStep
import com.kk.braincode.R
import com.kk.braincode.commands.BaseCommand
import com.kk.braincode.commands.CommandMove
import com.kk.braincode.commands.CommandRotate
import com.kk.braincode.databinding.Level27Binding
import java.util.ArrayList

class Level27 @Keep constructor(context: Context) : Level<Level27Binding>(Level27Binding::inflate, context) {

    override fun runCommand(command: BaseCommand<*>) {
        // Determine the current step based on the user's progress
        val currentStep = levelSteps.takeIf { it.isNotEmpty() && progress in levelSteps.indices }
            ?.get(index = progress)

        // Reset progress if validation fails
        progress = if (currentStep != null && currentStep.predicate(command)) progress + 1
        else 0

        // Call the base implementation
        super.runCommand(command)
    }

    private companion object {
        // Predefined matchers for specific command types
        val BaseCommand<*>.matches20x20: Boolean
            get() = this is CommandMove && value?.let { it.x == 20f && it.y == 20f } == true

        val BaseCommand<*>.matches0x55: Boolean
            get() = this is CommandMove && value?.let { it.x == 0f && it.y == 55f } == true

        /**
         * Only a CommandRotate whose value equals exactly 45f passes; other command types fail
         * even if their value is 45.
         */
        val BaseCommand<*>.matchesRotate45: Boolean
            get() = this is CommandRotate && value == 45f

        val BaseCommand<*>.matchesRotate90: Boolean
            get() = this is CommandRotate && value == 90f
    }

    // Define the sequence of steps as predefined constants
    private val levelSteps: List<LevelStep> = listOf(
        LevelStep { command -> command.matchesRotate90 },
        LevelStep { command -> command.matches20x20 },
        LevelStep { command -> command.matchesRotate45 },
        LevelStep { command -> command.matches0x55 }
    )

    // Check if the user has completed all steps
    override fun isCompleted(): Boolean = progress == levelSteps.size

    override fun completeTip(): String = getFormattedString(R.string.level_27_complete_tip)

    override fun solution(): String =
        getFormattedString(R.string.level_27_solution_format)

    override fun tips(): ArrayList<String> =
        arrayListOf(getFormattedString(R.string.level_27_tip_1),
                    getFormattedString(R.string.level_27_tip_2),
                    getFormattedString(R.string.level_27_tip_3))
}
