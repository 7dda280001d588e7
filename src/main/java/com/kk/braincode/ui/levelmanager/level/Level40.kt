/*
 * Runs a level where a matching typed answer reveals a button that asks the listener to open a
 * face detector. The level completes when the detector reports the puzzle solved. If the detector
 * fails to open, the face button is swapped for a skip button that asks the listener to skip the
 * level. Both buttons only forward events, so the result comes back through onFaceDetectorEvent.
 */
package com.kk.braincode.ui.levelmanager.level

import android.content.Context

import androidx.annotation.Keep

import app.level.step.ButtonAction
import com.kk.braincode.R
import app.databinding.Level40Binding
import com.kk.braincode.ui.levelmanager.manager.LevelEvent
import app.anim.getFormattedString
import app.anim.setClickAction
import app.anim.setVisibilityFlags
import app.event.FaceDetectorEventType
import app.level.ui.HelpState
import app.ui2.containsAnyNormalized

class Level40: Level<Level40Binding> {
    @Keep
    constructor(context: Context) : super(Level40Binding::inflate, context)
    override fun initUI(isRestored: Boolean) {
        // Both handlers use listener?., so a tap does nothing when no listener is set.
        binding.btnFaceDetector.setClickAction {
            listener?.forwardEvent(LevelEvent.FaceEvent(HelpState.FaceDetector))
        }
        binding.btnSkip.setClickAction {
            listener?.forwardEvent(LevelEvent.ButtonClick(ButtonAction.SkipLevel))
        }
    }

    private fun showButton(show: Boolean) {
        binding.btnFaceDetector.setVisibilityFlags(show, false)
    }
    private fun showSkipButton(show: Boolean) {
        // The two buttons are driven in opposite ways, so at most one of them is shown by this
        // call.
        binding.btnFaceDetector.setVisibilityFlags(!show, false)
        binding.btnSkip.setVisibilityFlags(show, false)
    }

    override fun onCommandProceed() {
        super.onCommandProceed()
        // Primary answers are checked first, so an answer that matches both lists shows the
        // button. An answer that matches neither list leaves the message and the button as they
        // were.
        if (userAnswer.containsAnyNormalized(answers.primary)) {
            binding.tvMessage.animate().alpha(0f).setDuration(300).start()
            showButton(true)
        } else if (userAnswer.containsAnyNormalized(answers.secondary)) {
            showButton(false)
            binding.tvMessage.animate().alpha(1f).setDuration(300).start()
        }
    }
    override fun onFaceDetectorEvent(event: FaceDetectorEventType) {
        // Completion is posted before the buttons change. Every event other than FailedToOpen,
        // PuzzleCompleted included, shows the face button and hides skip.
        if (event == FaceDetectorEventType.PuzzleCompleted)
            postEventOnLevelComplete()
        showSkipButton(event == FaceDetectorEventType.FailedToOpen)
    }
    override fun solution(): String {
        return getFormattedString(R.string.lvl40_solution)
    }

    override fun completeTip(): String {
        return getFormattedString(R.string.lvl40_complete)
    }

    override fun tips(): ArrayList<String> {
        return arrayListOf(
            getFormattedString(R.string.lvl40_tip_1),
            getFormattedString(R.string.lvl40_tip_2),
            getFormattedString(R.string.lvl40_tip_3),
            getFormattedString(R.string.lvl40_tip_4),
            getFormattedString(R.string.lvl40_tip_5),
            getFormattedString(R.string.lvl40_tip_6),
        )
    }
}
