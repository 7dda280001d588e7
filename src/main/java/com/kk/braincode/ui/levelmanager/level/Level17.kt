/*
 * Runs a level solved by typing an answer that containsAnyNormalized matches against
 * level17Answers. Clicking the text view passes its text through removeNewlines, copies the result
 * to the clipboard and shows a toast confirming the copy.
 */
package com.kk.braincode.ui.levelmanager.level

import android.content.Context
import androidx.annotation.Keep
import app.anim.getFormattedString
import app.anim.setClickAction
import app.support.copyToClipboard
import app.ui2.containsAnyNormalized
import app.ui2.removeNewlines
import com.kk.braincode.R
import com.kk.braincode.databinding.Level17Binding

/**
 * Level #17
 *
 * clicking the text copies it, without newlines, to the clipboard
 */

class Level17 @Keep constructor(context: Context) : Level<Level17Binding>(::inflateLevel17Binding, context) {


    override fun isCompleted() = userAnswer.containsAnyNormalized(answers.level17Answers)

    override fun completeTip() = getFormattedString(R.string.level17completeTip)

    override fun initUI(init: Boolean) {

        binding.skyView.setClickAction {

            // The text is read when the click happens, so the copy reflects what the view shows at
            // that moment.
            context.copyToClipboard(binding.skyView.text.toString().removeNewlines())

            showAppToast(getFormattedString(R.string.copiedToClipboard))
        }
    }

    override fun solution() = getFormattedString(R.string.level17answer)

    override fun tips() = arrayListOf(
        getFormattedString(R.string.level17tip1),
        getFormattedString(R.string.level17tip2),
        getFormattedString(R.string.level17tip3))
}
