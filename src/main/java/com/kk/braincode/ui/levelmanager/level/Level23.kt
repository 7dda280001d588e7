/*
 * A level where a line of text must be lengthened with dashes until its drawn width reaches the
 * TextView's measured width. Each dash in the user's answer appends one dash to the view's current
 * text, so dashes accumulate across answers. Completion and the solution both measure with the
 * view's Paint. The solution simulates appending on a copy to count how many dashes are still
 * missing.
 */
package com.kk.braincode.ui.levelmanager.level

import android.annotation.SuppressLint
import android.content.Context
import androidx.annotation.Keep
import app.anim.getFormattedString
import com.kk.braincode.R
import com.kk.braincode.databinding.Level23Binding

class Level23 @Keep constructor(context: Context) :
    Level<Level23Binding>(Level23Binding::inflate, context) {

    override fun isCompleted(): Boolean =
        binding.tvLine.paint.measureText(binding.tvLine.text.toString()) >= binding.tvLine.measuredWidth

    override fun completeTip(): String = getFormattedString(R.string.level_23_complete_tip)

    // Counts how many dashes must be appended until the text fills the view's width
    private fun getDashesToCompleteLevel(): String {
        // Works on a copy of the text, so computing the solution never changes the view.
        val roof = StringBuilder().apply {
            append(binding.tvLine.text.toString())
        }
        var sizeOfText = binding.tvLine.paint.measureText(roof.toString())
        var numberOfCharsForm = 0
        // If the text already fills the width, or the measured width is 0, the loop never runs and
        // an empty string is returned.
        while (sizeOfText < binding.tvLine.measuredWidth) {
            numberOfCharsForm++
            roof.append("-")
            sizeOfText = binding.tvLine.paint.measureText(roof.toString())
        }
        // Rebuilds the builder from dashes only, so the result holds just the dashes still to add.
        roof.clear()
        repeat(numberOfCharsForm) { roof.append("-") }
        return roof.toString()
    }

    @SuppressLint("SetTextI18n")
    override fun onAnswerChanged() {
        userAnswer?.let {
            // Other characters are ignored. "a--b" appends two dashes and calls onCommandCompleted
            // twice, once per dash.
            it.toCharArray().toMutableList().filter { it == '-' }.forEach { _ ->
                binding.tvLine.text = "${binding.tvLine.text}-"
                onCommandCompleted()
            }
        }
    }

    override fun solution(): String {
        return getFormattedString(R.string.level_23_solution, getDashesToCompleteLevel())
    }

    override fun tips(): ArrayList<String> = arrayListOf(
        getFormattedString(R.string.level_23_tip_1),
        getFormattedString(R.string.level_23_theory_tip_1),
        getFormattedString(R.string.level_23_theory_tip_2),
        getFormattedString(R.string.level_23_theory_tip_3),
        getFormattedString(R.string.level_23_theory_tip_4),
    )
}
