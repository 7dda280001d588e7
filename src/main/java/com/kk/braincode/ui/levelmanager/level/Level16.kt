/*
 * Runs a level whose night-sky layout is shown only from hour 22 through hour 5 while the dark
 * theme is on. The level is completed by a matching answer typed while those same conditions hold.
 * The layout is re-checked in initUI, on resume and on theme changes. A TimeChangedDetector is
 * started on resume and stopped on pause and destroy, and its callback reports level completion
 * when it delivers an UpsideDownCompletedEvent.
 */
package com.kk.braincode.ui.levelmanager.level

import android.content.Context
import android.view.View
import androidx.annotation.Keep
import app.anim.getFormattedString
import app.anim.makeVisibleAndPost
import app.anim.setGone
import app.prefs.ThemeMode
import app.ui2.containsAnyNormalized
import com.kk.braincode.R
import com.kk.braincode.databinding.Level16Binding
import sensor.TimeChangedDetector
import sensor.UpsideDownCompletedEvent
import sensor.UpsideDownEvent
import java.util.Calendar

/**
 * Level #16:
 *
 * Between 10 pm and 6 am, with the dark theme only, the night sky layout
 * is shown
 *
 */

class Level16 @Keep constructor(context: Context) : Level<Level16Binding>(::inflateLevel16Binding, context) {

    override  var activeView: View = binding.skyView

    // watch for time changes while the level is resumed
    private val timeChangedDetector by lazy {
        TimeChangedDetector({ event: UpsideDownEvent ->

            if (event is UpsideDownCompletedEvent) postEventOnLevelComplete()
        }, context)
    }


    /**
     * night sky is shown only between 22:00 and 6:00 with the dark theme
     */
    private fun shouldShowNightSky() =
        Calendar.getInstance().get(Calendar.HOUR_OF_DAY).let {
            // Example: hour 23 with the dark theme gives true; hour 6, or the light theme at any
            // hour, gives false.
            return@let ((it >= 22 && it < 25) || (it >= 0 && it < 6)) && theme == ThemeMode.Dark
        }

    private fun showSkyIfConditionsMet() {

        if (!shouldShowNightSky()) binding.nightLay.setGone()
        else {
            // Returning here avoids calling makeVisibleAndPost again on a layout that is already
            // visible.
            if (binding.nightLay.visibility == View.VISIBLE) return // already shown
            binding.nightLay.makeVisibleAndPost()
        }
    }

    override fun destroy() {

        timeChangedDetector.stop()
    }

    override fun onResume() {
        timeChangedDetector.start()

        showSkyIfConditionsMet()
    }

    override fun onPause() {

        timeChangedDetector.stop()
    }

    /**
     * Both conditions are read at check time, so a correct answer typed outside the night hours or
     * the dark theme does not complete the level.
     */
    override fun isCompleted(): Boolean = userAnswer.containsAnyNormalized(answers.level16Answers) && shouldShowNightSky()

    override fun initUI(init: Boolean) {

        // Hiding first lets the visibility check in showSkyIfConditionsMet pass, so the layout is
        // shown again through makeVisibleAndPost when the conditions hold.
        binding.nightLay.setGone()

        showSkyIfConditionsMet()
    }

    override fun onThemeChanged() {

        showSkyIfConditionsMet()
    }

    override fun solution() = getFormattedString(R.string.level16Answer)

    override fun completeTip() = getFormattedString(R.string.howDoYouSolve)

    override fun tips() = arrayListOf(
        getFormattedString(R.string.level16tip1),
        getFormattedString(R.string.level16tip2),
        getFormattedString(R.string.level16tip3),
        getFormattedString(R.string.level16tip4),
        getFormattedString(R.string.level16tip5))
}
