/*
 * Drives a header that scrolls sideways without end and checks the typed answer against a fixed
 * word list. A ValueAnimator runs over 0..header width for 20 s and moves the header left. When a
 * pass ends it flips isReverse and restarts, so the header moves back again. Saved state records
 * the direction and whether the animator was running. After a theme change, a one-off
 * previousAnimator first finishes the interrupted pass from the header's current offset, and only
 * then does resume() build the main animator; pause() and resume() act on whichever of the two is
 * active, as chosen by finishedPreviousAnimationOnThemeChange.
 */
package com.kk.braincode.ui.levelmanager.level

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import com.kk.braincode.R
import com.kk.braincode.databinding.Level47Binding
import com.kk.braincode.ui.views.KeyboardView
import com.kk.braincode.ui.views.TagView
import commands.CommandManager
import levels.LevelManager
import utils.getFormattedString
import utils.getString
import callbacks.LevelCallbacks
import repository.LevelRepository
import java.util.Locale
import kotlin.math.absoluteValue
import kotlin.math.roundToInt

class Level_47 @Keep constructor(
    context: Context,
    cm: CommandManager,
    lm: LevelManager,
    position: Int,
    repo: LevelRepository
) : Level<Level47Binding>(Level47Binding::inflate, context, cm, lm, position, repo),
    LevelCallbacks  {

    /**
     * Created by initializeAnimator on the first resume() that finds no restored pass pending;
     * isInitialized() reports whether that has happened.
     */
    private lateinit var animator: ValueAnimator
    private var animationWasStarted = false
    private var isReverse = false
    /**
     * False while a restored partial pass is running; pause() and resume() then act on
     * previousAnimator instead of animator.
     */
    private var finishedPreviousAnimationOnThemeChange = true
    /**
     * Starts as an empty animator so the isStarted and isPaused checks in pause() and resume()
     * work before any restore has happened.
     */
    private var previousAnimator = ValueAnimator()

    override val name = "mainAnimator"
    /**
     * Input is trimmed and lowercased before lookup, so every entry here is lowercase.
     */
    private val correctAnswers = arrayListOf("eleven", "11", "одиннадцать", "once", "elf", "onze", "одинадцять", "undici")

    override fun getLevelNumber() = 47

    override fun getSmallTip() = R.string.level_0_line_6

    override fun attachToActivity(view: ViewGroup, isRestored: Boolean,
                                  keyboard: KeyboardView, inputView: TagView,
                                  btnTip: View, rvLastCommands: RecyclerView) {
        setActiveView(this)
        // Posted so the header has been measured before its width is reset to the single-line text
        // width.
        post { resizeTextView(this) }
        super.attachToActivity(view, isRestored, keyboard, inputView, btnTip, rvLastCommands)
    }

    private fun initializeAnimator() {
        // Captured once; the update listener keeps using this width even if the header is measured
        // again later.
        val textWidth = binding.tvHeader.measuredWidth.toFloat()
        animator = ValueAnimator.ofInt(0, binding.tvHeader.measuredWidth).apply {
            duration = 20000
            interpolator = LinearInterpolator()
            addUpdateListener { updateTranslationFromAnimation(this@Level_47, textWidth, it) }

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    animationWasStarted = true
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Ends a pass by flipping direction and starting the same animator again,
                    // which gives the endless back-and-forth loop.
                    isReverse = !isReverse
                    animator.start()
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
        animator.start()
    }

    override fun isInitialized() = ::animator.isInitialized

    override fun onRestoreAdditionalParams(bundle: Bundle) {
        // Missing keys fall back to the current field values.
        isReverse = bundle.getBoolean("isReverse", isReverse)
        animationWasStarted = bundle.getBoolean("animationWasStarted", animationWasStarted)
        val isPausedBeforeChangingTheme = bundle.getBoolean("runAnimationOnThemeChange", false)
        // Either flag means a pass was in progress, so instead of building the main animator a
        // one-off pass continues from the current offset.
        if (isPausedBeforeChangingTheme || animationWasStarted) {
            finishedPreviousAnimationOnThemeChange = false
            // Posted onto the header so its measured width and translation are available when
            // read.
            binding.tvHeader.post { restorePreviousAnimator(this, isPausedBeforeChangingTheme) }
        }
    }

    override fun onSaveAdditionalParams(bundle: Bundle) {
        bundle.putBoolean("isReverse", isReverse)
        bundle.putBoolean("animationWasStarted", animationWasStarted)
        // True only when the animator exists, has started and is not paused, meaning it was
        // running at save time.
        val isPausedBeforeChangingTheme = animationWasStarted && isInitialized() && animator.isPaused.not()
        bundle.putBoolean("runAnimationOnThemeChange", isPausedBeforeChangingTheme)
    }

    override fun pause() {
        // During the restored pass only previousAnimator is paused, because animator may not exist
        // yet.
        if (!finishedPreviousAnimationOnThemeChange) {
            if (previousAnimator.isStarted) previousAnimator.pause()
            return
        }
        if (isInitialized()) animator.pause()
    }

    override fun resume() {
        // Order matters: a pending restored pass comes first, then an existing main animator is
        // resumed, and otherwise the first call creates and starts it. A restored pass that was
        // not running at save time is started here.
        when {
            !finishedPreviousAnimationOnThemeChange  -> if (previousAnimator.isPaused) previousAnimator.resume()
                else if (!previousAnimator.isStarted) previousAnimator.start()
            isInitialized() -> animator.resume()
            else -> initializeAnimator()
        }
    }

    override fun getLevelSolution(): String {
        return context.getString(R.string.level_47_solution_tip)
    }

    override fun getLevelCompleteHeader(): String {
        return getFormattedString(R.string.level_completed, getLevelNumber())
    }

    override fun getLevelCompleteTip(): String {
        return getString(R.string.level_47_complete_tip)
    }

    override fun getLevelTips(): ArrayList<String> {
        return arrayListOf(
            context.getString(R.string.level_47_tip_1),
            context.getString(R.string.level_47_tip_2),
            context.getString(R.string.level_47_tip_3),
            context.getString(R.string.level_47_tip_4)
        )
    }

    override fun isLevelCompleted(): Boolean {
        // A null tag becomes an empty string and fails; otherwise "  ELEVEN " trims and
        // lowercases, using the default locale, to "eleven", which matches.
        return correctAnswers.contains((getTag() ?: "").toString().trim().lowercase(Locale.getDefault()))
    }
    override fun isPaused(): Boolean {
        // Reads animator directly, so it throws while isInitialized() is false, because the
        // property is lateinit.
        return animator.isPaused
    }

    override fun isPausedOrNotStarted(): Boolean {
        // Same precondition as isPaused.
        return animator.isPaused || !animator.isStarted
    }

    companion object {
        private fun updateTranslationFromAnimation(activity: Level_47, textWidth: Float, animator: ValueAnimator) {
            // Going forward, value v gives translationX -v (from 0 to -width); in reverse it gives
            // -width + v (from -width back to 0). With width 1000 and v 250, forward gives -250
            // and reverse gives -750.
            activity.binding.tvHeader.translationX = if (activity.isReverse) {
                textWidth * -1 + (animator.animatedValue as Int)
            } else {
                (animator.animatedValue as Int) * -1f
            }
        }

        private fun updateTranslationOnRestore(activity: Level_47, textWidth: Float, animator: ValueAnimator) {
            activity.binding.tvHeader.translationX = if (activity.isReverse) {
                textWidth * -1 + (animator.animatedValue as Int)
            } else {
                (animator.animatedValue as Int) * -1f
            }
        }

        private fun resizeTextView(activity: Level_47) {
            val textPaint = activity.binding.tvHeader.paint
            // Newlines are removed so the width is that of the whole text on one line, which lets
            // it scroll as a single strip.
            val textWidth = textPaint.measureText(activity.binding.tvHeader.text.toString().replace("\n", ""))
            // Replaces the layout params with that width and the current measured height.
            activity.binding.tvHeader.layoutParams = LinearLayout.LayoutParams(
                textWidth.roundToInt(),
                activity.binding.tvHeader.measuredHeight
            )
            activity.requestLayout()
        }

        // Finishes the pass interrupted by a theme change, then hands over to the main animator
        private fun restorePreviousAnimator(
            activity: Level_47, isPausedBeforeChangingTheme: Boolean) {
            val textWidth = activity.binding.tvHeader.measuredWidth.toFloat()
            val translation = activity.binding.tvHeader.translationX.absoluteValue
            // Inverts the update formula to recover the animated value: going forward it equals
            // |translationX|, in reverse it is width - |translationX|. With width 1000, reverse,
            // and translationX -300, it gives 700.
            val startValue = if (activity.isReverse) textWidth - translation else translation
            activity.previousAnimator = ValueAnimator.ofInt(startValue.toInt(),
                activity.binding.tvHeader.measuredWidth
            ).apply {
                // Scales the 20 s full-pass duration by the distance left: (1000 - 700) * 20000 /
                // 1000 = 6000 ms. A non-positive result falls back to 20000.
                duration =  ((activity.binding.tvHeader.measuredWidth - startValue)
                    * 20000 / activity.binding.tvHeader.measuredWidth)
                    .toLong()
                    .takeIf { it > 0 } ?: 20000

                addUpdateListener { updateTranslationOnRestore(activity, textWidth, it) }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}

                    override fun onAnimationEnd(animation: Animator) {
                        // Hands over by clearing the restore flag, flipping direction and calling
                        // resume(), which builds the main animator if it is absent so a fresh pass
                        // starts from value 0.
                        activity.finishedPreviousAnimationOnThemeChange = true
                        activity.isReverse = !activity.isReverse
                        activity.resume()
                    }

                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
            }
            // If the pass was not running at save time, it stays unstarted until resume() starts
            // it.
            if (isPausedBeforeChangingTheme) activity.previousAnimator.start()
        }
    }

    override fun setupLevel() {}
}
