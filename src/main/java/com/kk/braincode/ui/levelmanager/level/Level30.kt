/*
 * Offers three routes to completion: turning the device upside down, keeping a tilt-driven bubble
 * on target until the radial view reports completion, or running an animation command on that
 * radial view. Tilt readings flow from the detector into the bubble. The bubble reports its layout
 * centre and on-target state to the radial view, which calls back here when done. The detector
 * runs from onResume until onPause or destroy.
 */
package com.kk.braincode.ui.levelmanager.level

import android.content.Context
import androidx.annotation.Keep
import app.ui.callbacks.BubbleLevelListener
import app.ui.callbacks.RadialCompletionListener
import com.kk.braincode.R
import com.kk.braincode.commands.BaseCommand
import com.kk.braincode.commands.CommandAnim
import com.kk.braincode.databinding.Level30Binding
import com.kk.braincode.ui.views.RadialView
import app.anim.getFormattedString
import sensor.TiltDetector
import sensor.TiltEvent
import sensor.UpsideDownCompletedEvent

class Level30 @Keep constructor(
    context: Context
) : Level<Level30Binding>(Level30Binding::inflate, context),
    BubbleLevelListener, RadialCompletionListener {

    /**
     * The detector is created on first access, which is the first resume, pause or destroy call,
     * and its callback reaches the binding and the completion event.
     */
    private val tiltChangedDetector: TiltDetector by lazy {
        TiltDetector({ event ->
            if (event is TiltEvent) {
                binding.bubbleLevel.moveBubbleByTilt(event.tiltX, event.tiltY)
            } else if (event is UpsideDownCompletedEvent) {
                postEventOnLevelComplete()
            }
        }, context)
    }

    override fun destroy() {
        tiltChangedDetector.stop()
    }

    override fun tips(): ArrayList<String> = arrayListOf(
        getFormattedString(R.string.level30_tip1), getFormattedString(R.string.level30_tip2),
        getFormattedString(R.string.level30_tip3)
    )
    override fun solution(): String = getFormattedString(R.string.level30_solution_tip)
    override fun completeTip(): String = getFormattedString(R.string.level30_complete_tip)

    override fun initUI(started: Boolean) {
        // Registers this level as the bubble's listener so its layout and position reports reach
        // the radial view below.
        binding.bubbleLevel.bind(this, true, false)
        binding.radialView.setListener(this)
        binding.radialView.reset()
        activeView = binding.tvLevelHeader
    }

    override fun onBubbleLayout(centerX: Float, centerY: Float) {
        binding.radialView.setCenter(centerX, centerY)
    }

    override fun onBubblePositionChanged(onTarget: Boolean) {
        // Each bubble position change passes the on-target flag on to the radial view, which
        // decides when its completion callback fires.
        binding.radialView.tick(onTarget)
    }

    override fun onComplete(circle: RadialView, tag: String) {
        postEventOnLevelComplete()
    }

    override fun onPause() {
        tiltChangedDetector.stop()
    }

    override fun onResume() {
        tiltChangedDetector.start()
    }

    override fun runCommand(command: BaseCommand<*>) {
        if (command is CommandAnim) {
            // Animation commands act on the radial view and report back through
            // onCommandCompleted; every other command type falls through to the base level.
            command.execute(binding.radialView, ::onCommandCompleted)
        } else {
            super.runCommand(command)
        }
    }
}
