/*
 * Runs a level whose progress is driven by button taps, typed yes/no answers and face-detector
 * events rather than by command input. Both buttons only post a Level40Event to the level
 * manager's event bus. Each finished command's tag toggles the face-detector button and a second
 * header. Incoming FaceDetectorEvent values can post level completion and decide whether the skip
 * button is visible and clickable. Visibility changes are 300 ms alpha fades, and clickability is
 * updated only when a fade ends.
 */
package com.kk.braincode.ui.levelmanager.level

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import com.kk.braincode.R
import com.kk.braincode.databinding.Level40Binding
import com.kk.braincode.ui.views.KeyboardView
import com.kk.braincode.ui.views.TagView
import command.CommandManager
import facedetector.FaceDetectorEvent
import manager.LevelManager
import repository.LevelRepository
import utils.getFormattedString
import utils.getStringRes
import utils.setOnClick
import java.util.Locale

class Level_40 @Keep constructor(
    context: Context,
    commandManager: CommandManager,
    levelManager: LevelManager,
    level: Int,
    repo: LevelRepository,
) : Level<Level40Binding>(
    { Level40Binding.inflate(it) }, context, commandManager, levelManager, level, repo
) {

    override fun setupLevel() {}

    override fun attachToActivity(
        view: ViewGroup,
        resetLevel: Boolean,
        keyboard: KeyboardView,
        inputView: TagView,
        btnTip: View,
        rvLastCommands: RecyclerView
    ) {
        setActiveView(this)

        // Neither button acts directly: the face-detector button posts Level40Event(true) and the
        // skip button posts Level40Event(false), leaving the response to whatever listens on the
        // bus.
        binding.btnOpenFaceDetector.setOnClick {
            getLevelManager().eventBus.post(Level40Event(true))
        }

        binding.btnSkipLevel.setOnClick {
            getLevelManager().eventBus.post(Level40Event(false))
        }

        // Skip starts unclickable, and only showSkipButton(true), reached from an IS_OPERATIONAL
        // face-detector event, enables it.
        binding.btnSkipLevel.isClickable = false

        super.attachToActivity(
            view, resetLevel, keyboard, inputView, btnTip, rvLastCommands
        )
    }

    // Fades the face-detector button in or out over 300 ms; alpha alone does not block touches, so
    // during a fade-out the button still accepts taps until the end action runs.
    private fun showButton(show: Boolean) {
        binding.btnOpenFaceDetector.animate()
            .alpha(if (show) 1.0f else 0.0f)
            .setDuration(300)
            .withEndAction {
                // Enable the button when the animation ends
                if (show) {
                    // Clickability is set only once the fade-in has finished, so taps during the
                    // animation are ignored. Hiding makes it unclickable once the fade-out ends.
                    binding.btnOpenFaceDetector.isClickable = show
                } else {
                    binding.btnOpenFaceDetector.isClickable = false
                }
            }
            .start()
    }

    // Same fade-then-toggle pattern as showButton, applied to the skip button.
    private fun showSkipButton(show: Boolean) {
        binding.btnSkipLevel.animate()
            .alpha(if (show) 1.0f else 0.0f)
            .setDuration(300)
            .withEndAction {
                // Toggle the button's clickability when the animation ends
                if (show) {
                    binding.btnSkipLevel.isClickable = show
                } else {
                    binding.btnSkipLevel.isClickable = false
                }
            }
            .start()
    }

    override fun getLevelSolution() = this.context.getString(R.string.level_40_solution_tip)

    override fun getLevelTips(): ArrayList<String> {
        return arrayListOf(
            this.context.getString(R.string.level_40_tip_1),
            this.context.getString(R.string.level_40_tip_2),
            this.context.getString(R.string.level_40_tip_3),
            this.context.getString(R.string.level_40_tip_4),
            this.context.getString(R.string.level_40_tip_5),
            this.context.getString(R.string.level_40_tip_6),
        )
    }

    // The tag is normalised by trimming, removing every space and lowercasing in the default
    // locale, so " Y E S " becomes "yes" before the lookup. A match in yesStrings hides
    // tvLevelHeader2 and fades the face-detector button in; a match in noStrings reverses both. A
    // null tag or any other text changes nothing.
    override fun onCommandFinished() {
        super.onCommandFinished()
        if (tag != null && yesStrings.contains((tag as String).trim().replace(" ", "").lowercase(Locale.getDefault()))) {
            binding.tvLevelHeader2.animate()
                .alpha(0.0f)
                .setDuration(300)
                .start()
            showButton(true)
        } else if (tag != null && noStrings.contains((tag as String).trim().replace(" ", "").lowercase(Locale.getDefault()))) {
            showButton(false)
            binding.tvLevelHeader2.animate()
                .alpha(1.0f)
                .setDuration(300)
                .start()
        }
    }

    // Completion is reached only here, since isLevelCompleted always returns false. Every event
    // also sets the skip button: it is shown for IS_OPERATIONAL and hidden for any other event.
    override fun onFaceDetectorEvent(event: FaceDetectorEvent) {
        if (event.ordinal == 4) {
            postEventOnLevelComplete()
        }
        showSkipButton(event == FaceDetectorEvent.IS_OPERATIONAL)
    }

    override fun getLevelNumber(): Int {
        return 40
    }

    override fun getSmallTip(): Int {
        return R.string.level_0_line_6
    }

    // Always false, so command input by itself never completes this level.
    override fun isLevelCompleted(): Boolean {
        return false
    }

    override fun getLevelCompleteHeader(): String {
        return this.getFormattedString(R.string.level_completed, getLevelNumber())
    }

    override fun getLevelCompleteTip(): String {
        return this.getStringRes(R.string.level_40_complete_tip)
    }
}
