/*
 * Shows four location texts that copy themselves to the clipboard when tapped, so the player can
 * paste them elsewhere. Completion depends only on userAnswer matching one of
 * answers.level26Answers after normalization. Copying does not count as an answer by itself.
 */
package com.kk.braincode.ui.levelmanager.level

import android.content.Context
import androidx.annotation.Keep
import androidx.appcompat.widget.AppCompatTextView
import app.anim.getFormattedString
import app.anim.setClickAction
import app.support.copyToClipboard
import app.ui2.matchesAnyNormalized
import app.ui2.removeNewlines
import com.kk.braincode.R
import com.kk.braincode.databinding.Level26Binding
import java.util.ArrayList

class Level26 @Keep constructor(context: Context) : Level<Level26Binding>(Level26Binding::inflate, context) {
    private fun copy(text: AppCompatTextView) {
        // Line breaks from the displayed text are removed before copying, so text that wraps
        // across several lines is copied as a single line.
        copyToClipboard(context, text.text.toString().removeNewlines())
        showAppToast(getFormattedString(R.string.toast_level_26_copied))
    }

    override fun initUI(isRestore: Boolean) {
        // Each view is bound to its own copy call, so tapping a location copies only the text of
        // that location.
        binding.tvLocation1.setClickAction { copy(binding.tvLocation1) }
        binding.tvLocation2.setClickAction { copy(binding.tvLocation2) }
        binding.tvLocation3.setClickAction { copy(binding.tvLocation3) }
        binding.tvLocation4.setClickAction { copy(binding.tvLocation4) }
    }

    override fun completeTip(): String = getFormattedString(R.string.level_26_complete_tip)
    /**
     * The answer is checked against the level's accepted list through the shared normalizing
     * matcher, not by exact string equality.
     */
    override fun isCompleted(): Boolean = userAnswer.matchesAnyNormalized(answers.level26Answers)

    override fun solution(): String =
        getFormattedString(R.string.level_26_solution_format)

    override fun tips(): ArrayList<String> =
        arrayListOf(getFormattedString(R.string.level_26_tip_1),
                    getFormattedString(R.string.level_26_tip_2),
                    getFormattedString(R.string.level_26_tip_3),
                    getFormattedString(R.string.level_26_tip_4),
                    getFormattedString(R.string.level_26_tip_5),
                    getFormattedString(R.string.level_26_tip_6))
}
