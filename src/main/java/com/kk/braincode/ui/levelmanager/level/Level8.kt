/*
 * A word-puzzle level that shows one word twice plus its inner letters stacked vertically. It
 * counts as complete when the user's answer contains any accepted answer in answers.level8, as
 * judged by containsAnyNormalized.
 */
package com.kk.braincode.ui.levelmanager.level

import android.content.Context
import androidx.annotation.Keep
import com.kk.braincode.R
import databinding.Level8Binding
import app.ui2.containsAnyNormalized
import app.anim.getFormattedString

@Suppress("unused")
class Level8 @Keep constructor(context: Context) : Level<Level8Binding>(Level8Binding::inflate, context) {
    override fun solution() = getFormattedString(R.string.solution_8)
    override fun completeTip() = getFormattedString(R.string.complete_8)
    override fun tips() = arrayListOf(
        getFormattedString(R.string.tip_8_1), getFormattedString(R.string.tip_8_2), getFormattedString(R.string.tip_8_3)
    )

    override fun isCompleted() = userAnswer.containsAnyNormalized(answers.level8)

    override fun initUI(restoring: Boolean) {
        val f = getFormattedString(R.string.f_8)
        binding.tvWord1.text = f
        binding.tvWord2.text = f
        // Inner letters of the word, one per line
        val lines: String = f.substring(1, f.length - 1).toCharArray().joinToString("\n")
        binding.tvWordVertical.text = lines
    }
}
