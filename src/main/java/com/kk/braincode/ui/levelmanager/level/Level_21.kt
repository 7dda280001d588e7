/*
 * Defines a level that loops two header views in a sliding swap and is solved when the tag,
 * stripped of leading zeros, is 101. The main ValueAnimator moves both headers one measured width
 * over two seconds, then flips isReverse and restarts itself, so the headers slide back and forth
 * without end. Across a theme change, the save and restore methods carry the direction and running
 * state. A one-off previousAnimator then finishes the interrupted slide at a proportional duration
 * before resume() hands control back to the main loop. finishedPreviousAnimationOnThemeChange
 * decides which animator pause() and resume() act on.
 */
package com.kk.braincode.ui.levelmanager.level

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.kk.braincode.R
import com.kk.braincode.databinding.Level21Binding
import com.kk.braincode.ui.views.KeyboardView
import com.kk.braincode.ui.views.TagView
import e6.LevelRepository
import l6.CommandManager
import n6.LevelManager
import r6.LevelCallbacks
import java.util.Locale
import kotlin.math.abs

class Level_21 @Keep constructor(
    context: Context,
    cm: CommandManager,
    lm: LevelManager,
    index: Int,
    repo: LevelRepository,
) : Level<Level21Binding>(Level21Binding::inflate, context, cm, lm, index, repo),
    LevelCallbacks {

    private val correctAnswers = arrayListOf("101", "0101")

    private lateinit var tvLevelHeader: AppCompatTextView
    private lateinit var tvLevelHeader2: AppCompatTextView

    var isReverse = false

    override fun getSmallTip() = R.string.level_0_line_6

    /**
     * Only when the saved state shows a running or started loop does this mark the interrupted
     * slide as unfinished. It then defers the rebuild with post, so the rebuild runs on a later
     * UI-thread turn instead of during the restore call.
     */
    override fun onRestoreAdditionalParams(bundle: Bundle) {
        isReverse = bundle.getBoolean("isReverse", isReverse)
        animationWasStarted = bundle.getBoolean("animationWasStarted", animationWasStarted)
        val runAnimationOnThemeChange = bundle.getBoolean("runAnimationOnThemeChange", false)
        if (runAnimationOnThemeChange || animationWasStarted) {
            finishedPreviousAnimationOnThemeChange = false
            tvLevelHeader.post {
                restorePreviousAnimator(this, runAnimationOnThemeChange)
            }
        }
    }

    /**
     * The isStarted check skips a previous animator that was built but not started, which happens
     * when the loop was paused at save time.
     */
    override fun pause() {
        if (!finishedPreviousAnimationOnThemeChange) {
            if (previousAnimator.isStarted) {
                previousAnimator.pause()
            }
        } else {
            if (isInitialized) {
                animator.pause()
            }
        }
    }

    /**
     * Besides resuming, this creates the main loop the first time it is called. The previous
     * animator's end listener also calls it to hand over to the main loop.
     */
    override fun resume() {
        if (!finishedPreviousAnimationOnThemeChange) {
            previousAnimator.start()
        } else if (isInitialized) {
            animator.resume()
        } else {
            initializeAnimator()
        }
    }

    override fun onSaveAdditionalParams(bundle: Bundle) {
        bundle.putBoolean("isReverse", isReverse)
        bundle.putBoolean("animationWasStarted", animationWasStarted)
        // A paused loop saves false here, so after restore the previous slide is built but waits
        // for resume() to start it.
        val runAnimationOnThemeChange = animationWasStarted && isInitialized && !animator.isPaused
        bundle.putBoolean("runAnimationOnThemeChange", runAnimationOnThemeChange)
    }

    override fun setupLevel() {

    }

    override fun attachToActivity(
        view: ViewGroup,
        isDarkTheme: Boolean,
        keyboard: KeyboardView,
        inputView: TagView,
        btnTip: View,
        rvLastCommands: RecyclerView
    ) {
        tvLevelHeader = findViewById(R.id.tvLevelHeader)
        tvLevelHeader2 = findViewById(R.id.tvLevelHeader2)

        activeView = this
        super.attachToActivity(view, isDarkTheme, keyboard, inputView, btnTip, rvLastCommands)
    }

    var finishedPreviousAnimationOnThemeChange = true
    private var animationWasStarted = false
    private lateinit var animator: ValueAnimator

    companion object {
        private fun restorePreviousAnimator(
            level21: Level_21,
            runAnimationOnThemeChange: Boolean
        ) {
            // startValue recovers the animator value by inverting the update formulas. Going
            // forward, translationX is -value, so value is its absolute value; in reverse,
            // translationX is -width + value, so value is translationX + width.
            val stopTranslationX = level21.tvLevelHeader.measuredWidth.toFloat()
            val startValue = if (level21.isReverse) {
                (level21.tvLevelHeader.translationX + level21.tvLevelHeader.measuredWidth).toInt()
            } else {
                abs(level21.tvLevelHeader.translationX.toInt())
            }
            val viewWidth = level21.tvLevelHeader.measuredWidth

            val animator = ValueAnimator.ofInt(startValue, viewWidth)
            val baseDuration = 2000L
            // Duration scales with the distance left: a width of 400 and a startValue of 100 give
            // a ratio of 0.75 and 1500 ms.
            val remainingDistanceRatio = (level21.tvLevelHeader.measuredWidth - startValue).toFloat() / level21.tvLevelHeader.measuredWidth
            val duration = (baseDuration * remainingDistanceRatio).toLong()
            animator.duration = duration
            animator.addUpdateListener {
                val value = it.animatedValue as Int
                val viewWidth = stopTranslationX

                level21.tvLevelHeader.translationX =
                    if (level21.isReverse) (-viewWidth + value) else -value.toFloat()
                level21.tvLevelHeader2.translationX =
                    if (!level21.isReverse) (viewWidth - value) else value.toFloat()
            }
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(p0: Animator) {

                }

                // Marks the restore finished first, so resume() takes the main-animator branch,
                // and flips direction just as a completed slide does.
                override fun onAnimationEnd(p0: Animator) {
                    level21.finishedPreviousAnimationOnThemeChange = true
                    level21.isReverse = !level21.isReverse
                    level21.resume()
                }

                override fun onAnimationRepeat(p0: Animator) {

                }

                override fun onAnimationStart(p0: Animator) {

                }
            })
            level21.previousAnimator = animator
            if (runAnimationOnThemeChange) {
                animator.start()
            }
        }

        private fun initializeAnimator(level21: Level_21) {
            val startTranslationX = level21.tvLevelHeader.measuredWidth.toFloat()

            level21.tvLevelHeader2.translationX = startTranslationX
            level21.tvLevelHeader2.alpha = 1f

            // Going forward at value 100 of width 400, the first header sits at -100 and the
            // second at 300. Reverse is the mirror: the first header returns from -400 to 0 while
            // the second moves out from 0 to 400.
            val animator = ValueAnimator.ofInt(0, level21.tvLevelHeader.measuredWidth)
            level21.animator = animator
            animator.duration = 2000L
            animator.interpolator = b1.b_2()
            animator.addUpdateListener { animation ->
                val value = animation.animatedValue as Int
                val viewWidth = startTranslationX

                level21.tvLevelHeader.translationX =
                    if (level21.isReverse) (-viewWidth + value) else -value.toFloat()
                level21.tvLevelHeader2.translationX =
                    if (!level21.isReverse) (viewWidth - value) else value.toFloat()
            }
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(p0: Animator) {

                }

                // Flipping isReverse before restarting makes each run slide the other way.
                override fun onAnimationEnd(p0: Animator) {
                    level21.isReverse = !level21.isReverse
                    level21.animator.start()
                }

                override fun onAnimationRepeat(p0: Animator) {

                }

                override fun onAnimationStart(p0: Animator) {
                    // Recorded so that a later save knows the loop had begun.
                    level21.animationWasStarted = true
                }
            })
            animator.start()
        }
    }

    /**
     * Trimming and lowercasing happen before the leading zeros are removed. So "00101" becomes
     * "101" and matches, while an empty or all-zero input becomes empty and fails.
     */
    override fun isLevelCompleted(): Boolean {
        // Leading zeros are ignored
        return correctAnswers.contains((getTag() ?: "").toString().trim().lowercase(Locale.getDefault()).dropWhile { it == '0' })
    }

    override val name = "mainAnimator"
    /**
     * These read the lateinit animator directly and throw if it was never assigned; isInitialized
     * is the check to use before touching it.
     */
    override val isPaused
        get() = animator.isPaused
    override val isPausedOrNotStarted
        get() = animator.isPaused || !animator.isStarted
    override val isInitialized: Boolean
        get() = this::animator.isInitialized

    private var previousAnimator = ValueAnimator()

    override fun getLevelNumber() = 21

    override fun getLevelCompleteHeader() = context.getString(R.string.level_completed, levelNumber)

    override fun getLevelCompleteTip() = context.getString(R.string.level_21_complete_tip)

    override fun getLevelSolution() =  context.getString(R.string.level_21_solution_tip)

    override fun getLevelTips(): ArrayList<String> {
        return arrayListOf(context.getString(R.string.level_21_tip_1),
            context.getString(R.string.level_21_tip_2),
            context.getString(R.string.level_21_tip_3)
        )
    }

    private fun initializeAnimator() {
        initializeAnimator(this)
    }
}
