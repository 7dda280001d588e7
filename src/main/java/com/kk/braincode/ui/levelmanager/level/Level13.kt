/*
 * Plays level 13 in two modes, chosen once at construction by whether the PreviousLevel preference
 * equals 35. In the plain mode it only swaps texts and otherwise defers to the Level base. In the
 * rocket mode runCommand steps through the shared progress value. At 0, a typed command matching
 * answers.level13 raises the rocket and sets progress to 1. At 1, a LAUNCH animation command sets
 * progress to 2, flies the rocket off screen, resets progress to 1 and posts completion of level
 * 35. The tip, solution and hint getters pick their strings by the same flag.
 */
package com.kk.braincode.ui.levelmanager.level

import android.content.Context
import android.view.animation.AccelerateInterpolator
import androidx.annotation.Keep
import app.commands.AnimCommandKey
import com.kk.braincode.R
import com.kk.braincode.commands.BaseCommand
import com.kk.braincode.commands.CommandAnim
import com.kk.braincode.commands.CommandText
import app.databinding.Level13Binding
import com.kk.braincode.repository.prefs.PrefKey
import android.view.animation.OvershootInterpolator
import app.util.getIntPref
import app.anim.getFormattedString
import app.ui2.containsAnyNormalized
import app.ui2.toTrimmedString

/**
 * The 13th level of the game.
 */
class Level13 @Keep constructor(context: Context) :
    Level<Level13Binding>(Level13Binding::inflate, context) {

    // Coming here from level 35 switches the level to its rocket launch variant.
    private val isApollo: Boolean =
        prefs.prefs.getIntPref(PrefKey.PreviousLevel) == 35

    /**
     * The subtitle resource is filled with both level numbers, "13" and "35".
     */
    override fun completeHeader(): String {
        return getFormattedString(R.string.you_completed_level_13_Subtitle, "13", "35")
    }

    override fun completeTip(): String {
        return if (isApollo) getFormattedString(R.string.level_13_complete_tip_2) else
            getFormattedString(R.string.level_13_complete_tip)
    }

    /**
     * On a recreate this returns at once, so the heading swap and the activeView assignment happen
     * only on the first build.
     */
    override fun initUI(isRecreate: Boolean) {
        if (isRecreate) return
        if (isApollo) {
            binding.tvLevelHeader.setText(R.string.level_13_heading_2)
        }
        activeView = binding.tvLevelHeader
    }

    override fun runCommand(command: BaseCommand<*>) {
        // This branch needs the rocket mode and progress 0. A matching text sets progress only
        // when the rise animation ends, so a LAUNCH sent during that second still goes to super.
        if (command is CommandText && isApollo && progress == 0) {
            if (command.value.toTrimmedString().containsAnyNormalized(answers.level13)) {
                binding.tvLevelHeader.animate().alpha(0f).start()
                binding.rocketInner.animate()
                    .translationY(0f)
                    .setDuration(1000)
                    .withEndAction {
                        binding.rocketView.alpha = 1f
                        // Setting progress to 1 here, not before the animation, is what enables
                        // the LAUNCH branch below.
                        progress = 1
                    }
                    .start()
                binding.rocketTop.animate().translationY(0f).setDuration(1000).start()
                binding.tvPressToController.animate().alpha(1f).setDuration(1000).start()
                activeView = binding.tvPressToController
            }
        } else if (command is CommandAnim && isApollo && progress == 1) {
            if (command.value == AnimCommandKey.LAUNCH) {
                // Setting progress to 2 first sends any further command to super while the launch
                // plays.
                progress = 2
                // Moving the pivot to the bottom edge makes the 45 degree turn swing around the
                // base, not the centre.
                binding.rocketTop.pivotY = binding.rocketTop.height.toFloat()
                binding.rocketTop.animate().rotation(45f)
                    .setInterpolator(OvershootInterpolator())
                    .setDuration(1500)
                    .start()
                binding.rocketBg.animate().setStartDelay(400).alpha(1f).setDuration(800).start()
                // The 1400 ms delay lets the background fade finish first (400 + 800 = 1200 ms).
                // Its target adds the view's own height to the container height. With height 1000
                // and a rocket 200 tall, the rocket moves by -1200 and ends fully above the top
                // edge.
                binding.rocketInner.animate()
                    .setStartDelay(1400)
                    .translationY(-height - binding.rocketView.height.toFloat())
                    .setDuration(4000)
                    .alpha(1f)
                    .setInterpolator(AccelerateInterpolator())
                    .withEndAction {
                        // Progress is reset to 1 and then completion of level 35, not 13, is
                        // posted.
                        progress = 1
                        postEventOnLevelComplete(35)
                    }
                    .start()
                // This uses the same delay and target as rocketInner but a 3800 ms duration, so it
                // arrives 200 ms sooner.
                binding.rocketView.animate()
                    .setStartDelay(1400)
                    .translationY(-height - binding.rocketView.height.toFloat())
                    .setDuration(3800)
                    .alpha(1f)
                    .setInterpolator(AccelerateInterpolator())
                    .withEndAction { }
                    .start()
                binding.rocketView.launch()
            }
        } else {
            // Any command that fails the mode and progress checks, including everything in the
            // plain mode, gets the base handling.
            super.runCommand(command)
        }
    }

    override fun solution(): String {
        return if (isApollo) getFormattedString(R.string.level_13_solution_2)
        else getFormattedString(R.string.level_13_solution)
    }

    override fun tips(): ArrayList<String> {
        val arr = arrayListOf<String>()
        // The rocket mode has seven hints and the plain mode has four.
        if (isApollo) {
            arr += arrayListOf(
                getFormattedString(R.string.level_13_tip_1_2),
                getFormattedString(R.string.level_13_tip_2_2),
                getFormattedString(R.string.level_13_tip_3_2),
                getFormattedString(R.string.level_13_tip_4_2),
                getFormattedString(R.string.level_13_tip_5_2),
                getFormattedString(R.string.level_13_tip_6_2),
                getFormattedString(R.string.level_13_tip_7_2),
            )
        } else {
            arr += arrayListOf(
                getFormattedString(R.string.level_13_tip_1),
                getFormattedString(R.string.level_13_tip_2),
                getFormattedString(R.string.level_13_tip_3),
                getFormattedString(R.string.level_13_tip_4),
            )
        }
        return arr
    }
}
