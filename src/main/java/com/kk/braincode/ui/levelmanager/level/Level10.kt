/*
 * Runs a level whose dial rotates continuously while the player types a distance that is checked
 * against kilometre and mile ranges. The animator is created lazily, started by initUI on a fresh
 * start, and paused and resumed through the Pausable callbacks and destroy. Separately, three text
 * views are revealed only while the theme opposite to the one at creation is active, with
 * expectedTheme kept across recreation via the bundle.
 */
package com.kk.braincode.ui.levelmanager.level

import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.view.animation.LinearInterpolator
import androidx.annotation.Keep
import app.anim.getFormattedString
import app.anim.makeVisibleAndPost
import app.anim.setInvisible
import app.anim.startOrResume
import com.kk.braincode.R
import app.databinding.Level10Binding
import app.ui2.containsAnyNormalized
import app.ui2.parseVersionCode
import app.prefs.ThemeMode
import app.ui.callbacks.Pausable

class Level10 
@Keep
constructor(context: Context) : Level<Level10Binding>(Level10Binding::inflate, context), Pausable {

    // Opposite of the theme resolved at construction: Light gives Dark, anything else gives Light.
    private var expectedTheme = ThemeMode.logger.resolveThemeMode(context).let { if (it == ThemeMode.Light) ThemeMode.Dark else ThemeMode.Light }

    private var currentAngle = 0f

    // One full turn every 5 seconds at constant speed, repeated without end; each frame stores the
    // angle and applies it to the dial.
    private val animator: ValueAnimator by lazy {
        ValueAnimator.ofFloat(0f, 360f).apply {
            interpolator = LinearInterpolator()
            addUpdateListener {
                currentAngle = it.animatedValue as Float
                if (currentAngle > 360f) {
                    currentAngle -= 360
                }
                binding.dial.rotation = currentAngle
            }
            repeatCount = ValueAnimator.INFINITE
            duration = 5000L
        }
    }

    private fun isValidAnswer(): Boolean {
        val clean = userAnswer ?: ""
        // A unit word fixes the range: an answer with a kilometre word and value 240000 fails even
        // though it fits the mile range, because the kilometre branch is checked first. Without a
        // unit word, a value in either range is accepted.
        return when {
            clean.containsAnyNormalized(answers.kilometers) -> RANGE_KM.contains(clean.parseVersionCode())
            clean.containsAnyNormalized(answers.miles) -> RANGE_MI.contains(clean.parseVersionCode())
            RANGE_KM.contains(clean.parseVersionCode()) -> true
            RANGE_MI.contains(clean.parseVersionCode()) -> true
            else -> false
        }
    }

    companion object {

        private val RANGE_KM = 360000..410000
        private val RANGE_MI = 220000..255000
    }

    override fun completeTip(): String = getFormattedString(R.string.label_level_10_tip_tips)

    override fun destroy() {
        pauseAnimator()
    }

    override fun initUI(restored: Boolean) {
        // A restored level skips hiding the texts and starting the animator.
        if (restored) return

        binding.tvSecond.setInvisible()
        binding.tvFirst.setInvisible()
        binding.tvThird.setInvisible()

        binding.viewCover.makeVisibleAndPost()
        binding.viewBase.makeVisibleAndPost()

        animator.start()
    }

    override fun isCompleted(): Boolean = isValidAnswer()

    // False both before the animator has started and while it is paused.
    override fun isRunning(): Boolean = !animator.isPaused && animator.isRunning

    override fun onRestoreAdditionalParams(bundle: Bundle) {
        expectedTheme = ThemeMode.logger.findThemeMode(bundle.getInt("ExpectedTheme", -1), context)
    }

    override fun onSaveAdditionalParams(bundle: Bundle) {
        bundle.putInt("ExpectedTheme", expectedTheme.code)
    }

    override fun onThemeChanged() {
        // A matching theme uncovers the three texts; any other theme covers them again, so
        // switching back hides the answer.
        if (expectedTheme == theme) {
            binding.tvSecond.makeVisibleAndPost()
            binding.tvFirst.makeVisibleAndPost()
            binding.tvThird.makeVisibleAndPost()

            binding.viewCover.setInvisible()
            binding.viewBase.setInvisible()
        } else {
            binding.tvSecond.setInvisible()
            binding.tvFirst.setInvisible()
            binding.tvThird.setInvisible()

            binding.viewCover.makeVisibleAndPost()
            binding.viewBase.makeVisibleAndPost()
        }
    }

    override fun pause() {
        pauseAnimator()
    }

    override fun resume() {
        animator.startOrResume()
    }

    override fun solution(): String = getFormattedString(R.string.label_level_10_tip_solution)

    fun pauseAnimator() {
        animator.pause()
    }

    override fun tips(): ArrayList<String> = arrayListOf(
        getFormattedString(R.string.label_level_10_tip_method_1),
        getFormattedString(R.string.label_level_10_tip_method_2),
        getFormattedString(R.string.label_level_10_tip_method_3))
}
