/*
 * Runs a level whose puzzle is played through the face detector. The tic-tac-toe button sends a
 * face event to the listener, and the detector's replies come back through onFaceDetectorEvent. A
 * PuzzleCompleted reply posts level completion. A FailedToOpen reply swaps the tic-tac-toe button
 * for a skip button, which asks the listener to skip the level.
 */
package com.kk.braincode.ui.levelmanager.level

import android.content.Context
import androidx.annotation.Keep
import com.kk.braincode.R
import app.databinding.Level49Binding
import com.kk.braincode.ui.levelmanager.manager.LevelEvent
import app.event.FaceDetectorEventType
import app.level.ui.HelpState
import app.level.step.ButtonAction
import app.anim.getString
import app.anim.makeVisibleAndPost
import app.anim.setClickAction
import app.anim.setVisibilityFlags

class Level49 @Keep
constructor(context: Context) : Level<Level49Binding>(Level49Binding::inflate, context) {

    // Keeps the two buttons mutually exclusive: true shows skip and hides tic-tac-toe, and false
    // does the reverse.
    private fun showSkipButton(visible: Boolean)
    {
        setVisibilityFlags(binding.btnTicTacToe, !visible, false)
        setVisibilityFlags(binding.btnSkip, visible, false)
    }

    override fun onFaceDetectorEvent(event: FaceDetectorEventType) {
        // Completion is posted before the button swap. Every event other than FailedToOpen,
        // PuzzleCompleted included, leaves tic-tac-toe shown.
        if (event == FaceDetectorEventType.PuzzleCompleted) {
            postEventOnLevelComplete()
        }
        // The skip button is offered only when the face detector could not be opened
        showSkipButton(event == FaceDetectorEventType.FailedToOpen)
    }

    override fun completeTip() = getString(R.string.s_mailbox_tic_tac_toe)

    override fun initUI(isFirstInit: Boolean) {
        setClickAction(binding.btnTicTacToe) {
            listener?.forwardEvent(
                LevelEvent.FaceEvent(
                    HelpState.TicTacToe
                )
            )
        }
        // Only reachable once a FailedToOpen event has made this button visible.
        setClickAction(binding.btnSkip) {
            listener?.forwardEvent(LevelEvent.ButtonClick(ButtonAction.SkipLevel))
        }

        makeVisibleAndPost(binding.btnTicTacToe)
    }

    override fun tips() = arrayListOf(
        getString(R.string.tip_tic_tac_toe_tip0),
        getString(R.string.tip_tic_tac_toe_tip1),
        getString(R.string.tip_tic_tac_toe_tip2)
    )

    override fun solution() = getString(R.string.tip_tic_tac_toe_solution)
}
