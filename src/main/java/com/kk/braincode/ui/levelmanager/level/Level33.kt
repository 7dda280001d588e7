/*
 * Shows three location texts that copy their content to the clipboard when clicked. Completion is
 * decided by passing userAnswer and answers.bermudaTriangleWords to
 * StringUtils.containsAnyNormalized.
 */
package com.kk.braincode.ui.levelmanager.level

import android.content.Context
import androidx.annotation.Keep
import androidx.appcompat.widget.AppCompatTextView
import app.anim.getFormattedString
import app.anim.setClickAction
import com.kk.braincode.R
import app.databinding.Level33Binding
import app.ui2.StringUtils
import app.support.MiscUtils

class Level33 @Keep constructor(context: Context) : Level<Level33Binding>(Level33Inflater::inflate, context) {

    /**
     * Only sets click handlers, so it does the same work whether or not state was saved.
     */
    override fun initUI(isStateSaved: Boolean) {
        setClickAction(binding.tvLocation1) { copy(binding.tvLocation1) }
        setClickAction(binding.tvLocation2) { copy(binding.tvLocation2) }
        setClickAction(binding.tvLocation3) { copy(binding.tvLocation3) }

    }


    private fun copy(textView: AppCompatTextView) {
        MiscUtils.copyToClipboard(
            context,
            StringUtils.removeNewlines(textView.text.toString()).replace("\u2b24", "")
        )
        showAppToast(getFormattedString(this@Level33, R.string.copied))
    }

    override fun completeTip(): String {
        return getFormattedString(this@Level33, R.string.level_33_task_1)
    }


    override fun solution(): String {
        return getFormattedString(
            this@Level33,
            R.string.level_33_solution
        )
    }


    override fun tips(): ArrayList<String> {
        return arrayListOf(
            getFormattedString(this@Level33, R.string.level_33_tip_1),
            getFormattedString(this@Level33, R.string.level_33_tip_2),
            getFormattedString(this@Level33, R.string.level_33_tip_3),
            getFormattedString(this@Level33, R.string.level_33_tip_4),
        )
    }

    /**
     * Reads userAnswer on each call, so the result follows whatever answer is current.
     */
    override fun isCompleted(): Boolean {
        return StringUtils.containsAnyNormalized(userAnswer, answers.bermudaTriangleWords)
    }


}
