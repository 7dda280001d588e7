/*
 * Runs a level solved by rotating the plus sign. isCompleted accepts any rotation that is an odd
 * multiple of 45 degrees. getSolutionAngle gives the degrees still missing, for use in the
 * solution and the third tip. The plus, equals and 25 texts are selectable and are recolored after
 * each command or theme change.
 */
package com.kk.braincode.ui.levelmanager.level

import android.content.Context
import android.view.View
import androidx.annotation.Keep
import androidx.appcompat.widget.AppCompatTextView
import app.anim.getFormattedString
import androidx.core.content.ContextCompat as ColorResolver
import com.kk.braincode.R
import com.kk.braincode.commands.BaseCommand
import app.databinding.Level34Binding
import kotlin.math.abs

class Level34 @Keep constructor(context: Context) : Level<Level34Binding>(Level34Inflater::inflate, context) {

    private val viewsList = ArrayList<AppCompatTextView>()

    override fun onThemeChanged() {
        setupActiveViews()
        colorizeSelected()
    }


    override fun initUI(isStateSaved: Boolean) {
        setupActiveViews()
    }


    override fun runCommand(command: BaseCommand<*>) {
        super.runCommand(command)
        colorizeSelected()
    }

    override fun activeViews(): List<View> {
        return mutableListOf<View>(
            this,
            binding.tvPLus,
            binding.tvEquals,
            binding.tv25
        )
    }

    override fun completeTip(): String {
        return getFormattedString(this, R.string.level_34_task_1)
    }


    private fun setupActiveViews() {
        // Clearing first keeps the repeated calls from onThemeChanged from adding the views twice.
        viewsList.clear()
        viewsList.add(binding.tvPLus)
        viewsList.add(binding.tvEquals)
        viewsList.add(binding.tv25)
    }

    private fun colorizeSelected() {
        // With no text active, every text takes text_right; otherwise the one sharing the active
        // view's tag gets text_new.
        if (activeView == this) {

            viewsList.forEach {
                it.setTextColor(ColorResolver.getColor(context, R.color.text_right))
            }
        } else {
            viewsList.forEach {
                it.setTextColor(
                    ColorResolver.getColor(
                        context,
                        if (it.tag != activeView.tag) R.color.text_right else R.color.text_new
                    )
                )
            }
        }
    }

    // Degrees still needed to turn the plus sign to the next diagonal position
    private fun getSolutionAngle(): Int {
        // Folds any rotation into the range 0 to 360, so -30 becomes 330 and 360 becomes 0.
        val rotation = (binding.tvPLus.rotation % 360 + 360) % 360
        // The ranges share their ends and the first match wins, so exactly 45 returns 0 and 90
        // returns 45. A value of 330 falls through to 405 - 330 = 75, which lands on 405, the same
        // as 45. toInt truncates, so 10.5 gives 35.
        if ((rotation) in 0f..45f) {
            return (45 - rotation.toInt())
        }
        if ((rotation) in 45f..135f) {
            return (135 - rotation.toInt())
        }
        if ((rotation) in 135f..225f) {
            return (225 - rotation.toInt())
        }
        if ((rotation) in 225f..315f) {
            return (315 - rotation.toInt())
        }
        return (405 - rotation.toInt())

    }


    /**
     * 135 passes, because 135 % 90 is 45 and 135 % 45 is 0. 90 fails, because 90 % 90 is 0.
     * Negative odd multiples such as -45 also pass.
     */
    override fun isCompleted(): Boolean {
        return (binding.tvPLus.rotation % 360f) != 0f &&
                abs(binding.tvPLus.rotation % 360f % 90f) != 0f &&
                abs(binding.tvPLus.rotation % 360f % 45f) == 0f
    }

    override fun solution(): String {
        return getFormattedString(
            this,
            R.string.level_34_solution,
            getSolutionAngle()
        )
    }

    override fun tips(): ArrayList<String> {
        return arrayListOf(
            getFormattedString(this, R.string.level_34_tip_1),
            getFormattedString(this, R.string.level_34_tip_2),
            getFormattedString(this, R.string.level_34_tip_3, getSolutionAngle())
        )
    }

}
