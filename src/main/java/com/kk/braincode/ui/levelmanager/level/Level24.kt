/*
 * Runs an airplane-mode level in which the player must flip airplane mode away from the state it
 * was in when the level first started. The target is held in shouldShow, which is saved across
 * recreation, and is compared with the live airplane-mode state each time a detector event
 * arrives, the level resumes or the theme changes. On a match the airplane image fades in or out
 * and the level completes two seconds later.
 */
package com.kk.braincode.ui.levelmanager.level

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.annotation.Keep
import app.anim.getFormattedString
import app.support.isAirplaneModeOn
import sensor.AirplaneModeDetector
import sensor.AirplaneModeChangedEvent
import sensor.UpsideDownCompletedEvent
import sensor.UpsideDownEvent
import com.kk.braincode.R
import com.kk.braincode.databinding.Level24Binding
import java.util.ArrayList

class Level24 @Keep constructor(context: Context) : Level<Level24Binding>(Level24Binding::inflate, context) {
    /**
     * Created on first use and registered while the level is active; onAirplaneModeEvent receives
     * both airplane-mode changes and upside-down completion events.
     */
    private val airplaneModeDetector by lazy { AirplaneModeDetector(context, ::onAirplaneModeEvent) }

    private fun checkIfCompleted() {
        // Example: airplane mode was off at start, so shouldShow is true; once the player turns it
        // on, both sides are true and the level counts as solved.
        val isCompleted = shouldShow == context.isAirplaneModeOn
        // The fade target is the opposite of the starting alpha set in setup, so the image visibly
        // changes when the goal is reached.
        val opacity = if (shouldShow) 1f else 0f
        if (isCompleted) {
            binding.ivAirplane.animate().alpha(opacity).setDuration(300L).withEndAction {
                // Let the finished animation stay visible for a moment before completing the level
                Handler(Looper.getMainLooper()).postDelayed({ postEventOnLevelComplete() }, 2000L)
            }.start()
        }
    }

    /**
     * Holds the goal state for airplane mode, which is the inverse of its state when the level was
     * created.
     */
    private var shouldShow = context.isAirplaneModeOn.not()

    override fun completeTip(): String = getFormattedString(R.string.level_24_complete_tip)
    override fun solution(): String =
        getFormattedString(R.string.level_24_solution_format,
                           getFormattedString(if (shouldShow) R.string.level_24_solution_enable_airplane
                                              else R.string.level_24_solution_disable_airplane))

    override fun tips(): ArrayList<String> =
        arrayListOf(getFormattedString(R.string.level_24_tip))

    override fun destroy() {
        airplaneModeDetector.unregister()
    }

    override fun onPause() {
        // The detector is unregistered while paused, so changes made in the background arrive only
        // through the check in onResume.
        airplaneModeDetector.unregister()
    }

    override fun onResume() {
        // Catches a toggle made while paused, for example in the system settings, before listening
        // resumes.
        checkIfCompleted()
        airplaneModeDetector.register()
    }


    private fun setup() {
        airplaneModeDetector.register()
        binding.tvDescription.text = getFormattedString(if (shouldShow) R.string.level_24_airplane_enable_please
                                                        else R.string.level_24_airplane_plane_levitating)
        // Example: with shouldShow true the image starts hidden at 0 and fades to 1 in
        // checkIfCompleted.
        binding.ivAirplane.alpha = if (shouldShow) 0f else 1f
    }

    override fun initUI(isRestore: Boolean) {
        setup()
    }

    override fun onThemeChanged() {
        // Rebuilds the text and alpha for the new theme and then re-checks, so an already solved
        // state still completes.
        setup()
        checkIfCompleted()
    }

    override fun onSaveAdditionalParams(outState: Bundle) {
        // Keeps the original goal, since recomputing it from the current airplane state would
        // invert it after the player has toggled.
        outState.putBoolean("shouldShow", shouldShow)
    }

    override fun onRestoreAdditionalParams(state: Bundle) {
        // If the key is missing, the value computed at construction is kept.
        shouldShow = state.getBoolean("shouldShow", shouldShow)
    }


    private fun onAirplaneModeEvent(event: UpsideDownEvent) {
        if (event is AirplaneModeChangedEvent) {
            // Events that arrive while the level is not resumed are ignored here, and onResume
            // covers them.
            if (isResumed) checkIfCompleted()
        }
        else if (event is UpsideDownCompletedEvent) {
            // This event completes the level directly, with no airplane-mode check and no
            // animation delay.
            postEventOnLevelComplete()
        }
    }
}
