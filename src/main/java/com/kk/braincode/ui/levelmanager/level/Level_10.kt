/*
 * Shows a level in which a layout spins without end and the player must enter a distance that is
 * checked against two fixed number ranges. attachToActivity binds the views, starts the rotation
 * animator and then hands off to the base class. Theme changes switch between showing text labels
 * and showing the moon and earth graphics, depending on whether the current theme equals
 * expectedTheme, which is saved and restored through a Bundle. Completion is read through
 * isLevelCompleted, which calls isValidAnswer and getDistanceFromAnswer on the current tag. Pause,
 * resume and the pause queries all go straight to the animator.
 */
package com.kk.braincode.ui.levelmanager.level

import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.RelativeLayout
import androidx.annotation.Keep
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.kk.braincode.R
import com.kk.braincode.databinding.Level10Binding
import com.kk.braincode.ui.views.KeyboardView
import com.kk.braincode.ui.views.TagView
import repository.LevelRepository
import commands.CommandManager
import manager.LevelManager
import n7.i_2
import utils.DensityUtils
import callbacks.LevelCallbacks
import java.util.regex.Pattern

/**
 * The lambda gives the base class a way to build Level10Binding from an inflater; the class also
 * serves as its own LevelCallbacks.
 */
class Level_10 @Keep constructor(context: Context, cm: CommandManager,
                                  lm: LevelManager, theme: Int, repo: LevelRepository)
    : Level<Level10Binding>({ inflater: LayoutInflater -> Level10Binding.inflate(inflater) },
    context, cm, lm, theme, repo), LevelCallbacks {

    // Set to the theme opposite to the one in use when the level is built, so it names the theme
    // the player has to switch to.
    private var expectedTheme = if (themeResId == R.style.WhiteTheme) R.style.BlackTheme else R.style.WhiteTheme
    // Last angle written by the animator, in whole degrees from 0 to 360.
    private var currentAngle = 0

    // Both ranges include their end values and do not overlap, so one number can fall in at most
    // one of them.
    private val kmRange = 360000..410000
    private val miRange = 220000..255000

    // These lateinit views are assigned only in attachToActivity; reading any of them earlier
    // throws UninitializedPropertyAccessException.
    private lateinit var tvLevelHeader: AppCompatTextView
    private lateinit var tvMoon: AppCompatTextView
    private lateinit var tvEarth: AppCompatTextView
    private lateinit var moon: View
    private lateinit var earth: View

    private lateinit var moonLay: RelativeLayout
    private lateinit var animator: ValueAnimator

    // Recomputed on every read from the current tag, so nothing about the answer is cached.
    override val isLevelCompleted: Boolean
        get() = isValidAnswer()

    override fun getName(): String = "level"

    override fun getLevelNumber(): Int = 10

    override val levelCompleteHeader: String
        get() = DensityUtils.getFormattedString(this, R.string.level_completed, getLevelNumber())

    override val levelCompleteTip: String
        get() = DensityUtils.getString(this, R.string.level_10_complete_tip)

    override val levelSolution: String
        get() = context.getString(R.string.level_10_solution_tip)

    override val smallTip: Int
        get() = R.string.level_0_line_6

    override val levelTips: ArrayList<String>
        get() = DensityUtils.toArrayList(arrayOf(context.getString(R.string.level_10_tip_1), context.getString(R.string.level_10_tip_2), context.getString(R.string.level_10_tip_3)))

    // When the theme in use equals expectedTheme, the labels are shown and the graphics hidden;
    // otherwise this matches the state set by setupLevel.
    override fun onLevelChangedTheme() {
        if (expectedTheme == themeResId) {
            tvLevelHeader.visibility = VISIBLE
            tvEarth.visibility = VISIBLE
            tvMoon.visibility = VISIBLE

            moon.visibility = INVISIBLE
            earth.visibility = INVISIBLE
        } else {
            tvLevelHeader.visibility = INVISIBLE
            tvEarth.visibility = INVISIBLE
            tvMoon.visibility = INVISIBLE

            moon.visibility = VISIBLE
            earth.visibility = VISIBLE
        }
    }

    // Restoring the saved target keeps it stable, because a rebuilt level would otherwise compute
    // it again from whatever theme is active at that moment.
    override fun onRestoreAdditionalParams(bundle: Bundle) {
        expectedTheme = bundle.getInt("expectedTheme", expectedTheme)
    }

    override fun onSaveAdditionalParams(bundle: Bundle) {
        bundle.putInt("expectedTheme", expectedTheme)
    }

    // The views are looked up and the animator is started before the base implementation runs.
    override fun attachToActivity(view: ViewGroup, restoringFromRotation: Boolean, keyboard: KeyboardView, inputView: TagView,
                                  btnTip: View, rvLastCommands: RecyclerView) {
        tvLevelHeader = findViewById(R.id.tvLevelHeader)
        tvMoon = findViewById(R.id.tvMoon)
        tvEarth = findViewById(R.id.tvEarth)
        moon = findViewById(R.id.moon)
        earth = findViewById(R.id.earth)
        moonLay = findViewById(R.id.moonLay)

        setActiveView(this)

        // The animator must exist before isPaused, isPausedOrNotStarted, pause or resume are used,
        // since they read it directly.
        initAnimation()

        super.attachToActivity(view, restoringFromRotation, keyboard, inputView, btnTip, rvLastCommands)
    }

    private fun initAnimation() {
        // One cycle runs from 0 to 360, which gives moonLay one full turn per cycle at a steady
        // speed.
        animator = ValueAnimator.ofInt(0, 360)
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener {
            currentAngle = it.animatedValue as Int
            if (currentAngle > 360) {
                currentAngle -= 360
            }

            moonLay.rotation = currentAngle.toFloat()
        }

        // Repeats until paused; nothing in this class stops or cancels it.
        animator.repeatCount = ValueAnimator.INFINITE
        animator.start()
        animator.duration = 5000L
    }

    // A unit word picks the range to check; without one, a number in either range is accepted.
    private fun isValidAnswer(): Boolean {
        // A null tag becomes an empty string, which parses to 0 and so fails both ranges.
        val distance = tag?.toString() ?: ""

        // The branches differ only in their lists of unit words; the number itself is always taken
        // by getDistanceFromAnswer.
        return when (currentLang) {
            ViewLanguage.ENG -> {
                // The kilometre words are checked first, so when a kilometre check and a mile
                // check would both succeed, the kilometre branch wins.
                if (!(i_2.Z(distance, "km", true) || i_2.Z(distance, "kilometer", true) || i_2.Z(distance, "kilometers", true))) {
                    return if (!(i_2.Z(distance, "mi", true) || i_2.Z(distance, "mile", true) || i_2.Z(distance, "miles", true))) {
                        // With no unit word, 240000 passes through miRange, while 300000 fails
                        // because it lies between the two ranges.
                        getDistanceFromAnswer(distance) in kmRange || getDistanceFromAnswer(distance) in miRange
                    } else {
                        // Only miRange counts here, so 384400 given with a mile word is rejected.
                        getDistanceFromAnswer(distance) in miRange
                    }
                } else {
                    // Only kmRange counts here, so 384400 passes and 240000 fails.
                    return getDistanceFromAnswer(distance) in kmRange
                }
            }

            ViewLanguage.GER -> {
                if (!(i_2.Z(distance, "km", true) || i_2.Z(distance, "kilometer", true) || i_2.Z(distance, "kilometers", true))) {
                    return if (!(i_2.Z(distance, "mi", true) || i_2.Z(distance, "meilen", true) || i_2.Z(distance, "meile", true) ||
                                    i_2.Z(distance, "mile", true) || i_2.Z(distance, "miles", true))) {
                        getDistanceFromAnswer(distance) in kmRange || getDistanceFromAnswer(distance) in miRange
                    } else {
                        getDistanceFromAnswer(distance) in miRange
                    }
                } else {
                    return getDistanceFromAnswer(distance) in kmRange
                }
            }

            ViewLanguage.ITL -> {
                if (!(i_2.Z(distance, "km", true) || i_2.Z(distance, "kilometer", true) || i_2.Z(distance, "kilometers", true) ||
                                i_2.Z(distance, "chilometro", true) || i_2.Z(distance, "chilometri", true))) {
                    return if (!(i_2.Z(distance, "mi", true) || i_2.Z(distance, "mile", true) || i_2.Z(distance, "miles", true) ||
                                    i_2.Z(distance, "miglio", true) || i_2.Z(distance, "miglia", true))) {
                        getDistanceFromAnswer(distance) in kmRange || getDistanceFromAnswer(distance) in miRange
                    } else {
                        getDistanceFromAnswer(distance) in miRange
                    }
                } else {
                    return getDistanceFromAnswer(distance) in kmRange
                }
            }

            ViewLanguage.FRA -> {
                if (!(i_2.Z(distance, "km", true) || i_2.Z(distance, "kilometre", true) || i_2.Z(distance, "kilometres", true))) {
                    return if (!(i_2.Z(distance, "mi", true) || i_2.Z(distance, "mille", true) || i_2.Z(distance, "milles", true))) {
                        getDistanceFromAnswer(distance) in kmRange || getDistanceFromAnswer(distance) in miRange
                    } else {
                        getDistanceFromAnswer(distance) in miRange
                    }
                } else {
                    return getDistanceFromAnswer(distance) in kmRange
                }
            }

            ViewLanguage.ESP -> {
                if (!(i_2.Z(distance, "km", true) || i_2.Z(distance, "kilómetro", true) || i_2.Z(distance, "kilometro", true) ||
                                i_2.Z(distance, "kilómetros", true) || i_2.Z(distance, "kilometros", true) ||
                                i_2.Z(distance, "kilometer", true) || i_2.Z(distance, "kilometers", true))) {
                    return if (!(i_2.Z(distance, "mi", true) || i_2.Z(distance, "milla", true) || i_2.Z(distance, "millas", true) ||
                                    i_2.Z(distance, "meilen", true) || i_2.Z(distance, "meile", true) ||
                                    i_2.Z(distance, "mile", true) || i_2.Z(distance, "miles", true))) {
                        getDistanceFromAnswer(distance) in kmRange || getDistanceFromAnswer(distance) in miRange
                    } else {
                        getDistanceFromAnswer(distance) in miRange
                    }
                } else {
                    return getDistanceFromAnswer(distance) in kmRange
                }
            }

            ViewLanguage.POR -> {
                if (!(i_2.Z(distance, "km", true) || i_2.Z(distance, "quilometros", true) || i_2.Z(distance, "quilometro", true) ||
                                i_2.Z(distance, "kilómetro", true) || i_2.Z(distance, "kilometro", true) ||
                                i_2.Z(distance, "kilómetros", true) || i_2.Z(distance, "kilometros", true) ||
                                i_2.Z(distance, "kilometer", true) || i_2.Z(distance, "kilometers", true))) {
                    return if (!(i_2.Z(distance, "mi", true) || i_2.Z(distance, "milhas", true) || i_2.Z(distance, "milha", true) ||
                                    i_2.Z(distance, "milla", true) || i_2.Z(distance, "millas", true) ||
                                    i_2.Z(distance, "meilen", true) || i_2.Z(distance, "meile", true) ||
                                    i_2.Z(distance, "mile", true) || i_2.Z(distance, "miles", true))) {
                        getDistanceFromAnswer(distance) in kmRange || getDistanceFromAnswer(distance) in miRange
                    } else {
                        getDistanceFromAnswer(distance) in miRange
                    }
                } else {
                    return getDistanceFromAnswer(distance) in kmRange
                }
            }

            ViewLanguage.RUS -> {
                if (!(i_2.Z(distance, "км", true) || i_2.Z(distance, "километр", true) || i_2.Z(distance, "километров", true))) {
                    return if (!(i_2.Z(distance, "миль", true) || i_2.Z(distance, "милей", true) || i_2.Z(distance, "миля", true))) {
                        getDistanceFromAnswer(distance) in kmRange || getDistanceFromAnswer(distance) in miRange
                    } else {
                        getDistanceFromAnswer(distance) in miRange
                    }
                } else {
                    return getDistanceFromAnswer(distance) in kmRange
                }
            }

            ViewLanguage.UA -> {
                if (!(i_2.Z(distance, "км", true) || i_2.Z(distance, "кілометр", true) || i_2.Z(distance, "кілометрів", true))) {
                    return if (!(i_2.Z(distance, "миля", true) || i_2.Z(distance, "миля", true) || i_2.Z(distance, "миль", true))) {
                        getDistanceFromAnswer(distance) in kmRange || getDistanceFromAnswer(distance) in miRange
                    } else {
                        getDistanceFromAnswer(distance) in miRange
                    }
                } else {
                    return getDistanceFromAnswer(distance) in kmRange
                }
            }
        }
    }

    // Keeps only digits and dots; anything that is not a whole number counts as 0.
    private fun getDistanceFromAnswer(tag: String): Int {
        return try {
            // Removes every character that is not a digit or a dot, so "384,400 km" becomes
            // "384400" and gives 384400.
            val pattern = Pattern.compile("[^\\d.]")
            val matcher = pattern.matcher(tag)
            // Digits from separate numbers join together: "400000 km or 250000 mi" gives
            // 400000250000, which is too large for an Int, so toIntOrNull returns null and the
            // result is 0. "384.400" keeps its dot and also gives 0.
            matcher.replaceAll("").replace(" ", "").replace("/", "").replace(":", "").trim().toIntOrNull() ?: 0
        } catch (e: Exception) {
            0
        }
    }

    // The starting state hides the labels and shows the graphics, the same as the non-matching
    // branch of onLevelChangedTheme.
    override fun setupLevel() {
        tvLevelHeader.visibility = INVISIBLE
        tvEarth.visibility = INVISIBLE
        tvMoon.visibility = INVISIBLE

        moon.visibility = VISIBLE
        earth.visibility = VISIBLE
    }

    // True before the animator has started as well as while it is paused.
    override val isPausedOrNotStarted: Boolean
        get() = animator.isPaused || !animator.isStarted

    override fun pause() {
        animator.pause()
    }

    override fun resume() {
        animator.resume()
    }

    // This lets callers check whether initAnimation has run before they touch the animator through
    // the other members.
    override val isInitialized: Boolean
        get() = ::animator.isInitialized

    // Reads the animator directly, so calling this before attachToActivity throws.
    override val isPaused: Boolean
        get() = animator.isPaused
}
