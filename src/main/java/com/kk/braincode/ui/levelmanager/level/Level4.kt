/*
 * Runs a level that is solved when views rcLeft and rcRight have both stopped running with the
 * values "1" and "2". activeViews offers the level itself and both of those views as input
 * targets. After setup and after each processed command, one of three labels is shown to mark
 * which target is active, or none if the active view is something else. isCompleted reads the
 * views' current state directly.
 */
package com.kk.braincode.ui.levelmanager.level

import android.content.Context
import android.view.View

import androidx.annotation.Keep

import com.kk.braincode.R
import app.databinding.Level4Binding

import app.anim.getFormattedString
import app.anim.setInvisible
import app.anim.makeVisibleAndPost

class Level4: Level<Level4Binding> {
    @Keep
    constructor(context: Context) : super(Level4Binding::inflate, context)

    override fun isCompleted(): Boolean {
        // A matching value does not count while its view is still running: left "1" and right "2"
        // with rcRight still running returns false.
        return !binding.rcLeft.isRunning && !binding.rcRight.isRunning && binding.rcLeft.currentValue == "1" && binding.rcRight.currentValue == "2"
    }

    override fun initUI(isRestored: Boolean) {
        updateStatusViews()
    }
    override fun activeViews(): List<View> {
        // The three candidate targets; updateStatusViews has a label for each of them and hides
        // all labels for any other active view.
        return listOf(this, binding.rcLeft, binding.rcRight)
    }

    override fun onCommandProceed() {
        updateStatusViews()
    }
    /**
     * At most one of tvActiveLevel, tvActiveLeft and tvActiveRight is visible. The one shown
     * matches activeView by identity, and any other value hides all three.
     */
    private fun updateStatusViews() {
        when {
            activeView == binding.rcLeft -> {
                binding.tvActiveLevel.setInvisible()
                binding.tvActiveLeft.makeVisibleAndPost()
                binding.tvActiveRight.setInvisible()
            }

            activeView == binding.rcRight -> {
                binding.tvActiveLevel.setInvisible()
                binding.tvActiveLeft.setInvisible()
                binding.tvActiveRight.makeVisibleAndPost()
            }

            activeView == this -> {
                binding.tvActiveLevel.makeVisibleAndPost()
                binding.tvActiveLeft.setInvisible()
                binding.tvActiveRight.setInvisible()
            }

            else -> {
                binding.tvActiveLevel.setInvisible()
                binding.tvActiveLeft.setInvisible()
                binding.tvActiveRight.setInvisible()
            }
        }
    }

    override fun solution(): String {
        return getFormattedString(R.string.lvl4_solution)
    }

    override fun completeTip(): String {
        return getFormattedString(R.string.lvl4_complete)
    }

    override fun tips(): ArrayList<String> {
        return arrayListOf(
            getFormattedString(R.string.lvl4_tip_1),
            getFormattedString(R.string.lvl4_tip_2),
            getFormattedString(R.string.lvl4_tip_3),
            getFormattedString(R.string.lvl4_tip_4),
            getFormattedString(R.string.lvl4_tip_5),
        )
    }
}
