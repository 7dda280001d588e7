/*
 * A tilt-driven puzzle level that completes either when the device is turned upside down or when
 * the radial view signals completion. The bubble level reports its layout position, which centers
 * the radial view on the bubble, and reports flatness changes, which tick the radial view. The
 * tilt detector is created lazily on first access, started in onResume and stopped in onPause and
 * destroy.
 */
package com.kk.braincode.ui.levelmanager.level

import android.content.Context
import android.view.View
import androidx.annotation.Keep
import app.ui.callbacks.BubbleLevelListener
import app.ui.callbacks.RadialCompletionListener
import com.kk.braincode.R
import com.kk.braincode.commands.BaseCommand
import com.kk.braincode.commands.CommandAnim
import com.kk.braincode.ui.views.RadialView
import databinding.Level6Binding
import sensor.TiltDetector
import sensor.TiltEvent
import sensor.UpsideDownCompletedEvent
import sensor.UpsideDownEvent
import app.anim.getFormattedString

class Level6 @Keep constructor(context: Context) : Level<Level6Binding>(Level6Binding::inflate, context), BubbleLevelListener, RadialCompletionListener {
    override fun solution() = getFormattedString(R.string.solution_6)
    override fun completeTip() = getFormattedString(R.string.complete_6)
    override fun tips() = arrayListOf(
        getFormattedString(R.string.tip_6_1), getFormattedString(R.string.tip_6_2), getFormattedString(R.string.tip_6_3)
    )

    // Tilt events move the bubble; turning the device upside down completes the level
    private val tiltChangedDetector: TiltDetector by lazy {
        TiltDetector({ event: UpsideDownEvent ->
            when (event) {
                is TiltEvent -> binding.bubbleLevel.moveBubbleByTilt(event.x, event.y)
                is UpsideDownCompletedEvent -> postEventOnLevelComplete()
            }
        }, context)
    }
    override var activeView: View = binding.tvLevelHeader

    override fun initUI(restoring: Boolean) {
        // Registers this level as the bubble level's listener, which is how onBubbleLayout and
        // onBubblePositionChanged get called.
        binding.bubbleLevel.bind(this, false, true)
        binding.radialView.listener = this
        // Reset on every initialisation, restores included, so radial progress always starts from
        // zero.
        binding.radialView.reset()
    }

    override fun onBubbleLayout(x: Float, y: Float) {
        // Keeps the radial view centred on the bubble after each bubble layout.
        binding.radialView.setCenter(x, y)
    }

    override fun onBubblePositionChanged(flat: Boolean) {
        // Each position change advances the radial view, passing whether the bubble is flat.
        binding.radialView.tick(flat)
    }

    override fun onComplete(circle: RadialView, tag: String) {
        // Either this callback or the tilt detector's upside-down event can post completion.
        postEventOnLevelComplete()
    }

    override fun runCommand(command: BaseCommand<*>) {
        if (command is CommandAnim) {
            // Animation commands play on the bubble level view, and onCommandCompleted runs from
            // that animation's completion callback instead of the base handling.
            command.execute(binding.bubbleLevel) { onCommandCompleted() }
        } else
            super.runCommand(command)
    }

    override fun onPause() {
        // Stopping here keeps tilt events from moving the bubble while the level is paused.
        tiltChangedDetector.stop()
    }

    override fun onResume() {
        tiltChangedDetector.start()
    }

    override fun destroy() {
        tiltChangedDetector.stop()
    }
}
