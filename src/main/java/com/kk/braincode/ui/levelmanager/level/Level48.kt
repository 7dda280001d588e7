/*
 * A text-answer level where tapping any of four location text views copies that view's text, with
 * newlines removed, to the clipboard and shows a confirmation toast. It is solved when the user's
 * normalized answer contains any entry of answers.level48.
 */
package com.kk.braincode.ui.levelmanager.level

import android.content.Context
import androidx.annotation.Keep
import androidx.appcompat.widget.AppCompatTextView
import app.anim.getFormattedString
import app.anim.setClickAction
import app.support.copyToClipboard
import app.ui2.containsAnyNormalized
import app.ui2.removeNewlines
import com.kk.braincode.databinding.Level48Binding

class Level48 @Keep constructor(context: Context) : Level<Level48Binding>(Level48Binding::inflate, context) {

    override fun completeTip(): String {
        return getFormattedString(2131886679)
    }

    override fun initUI(restored: Boolean) {
        // Each click handler passes its own view, so the text copied is always the text of the
        // view that was tapped.
        binding.tvLocationTriangle.setClickAction {
            copy(binding.tvLocationTriangle)
        }

        binding.tvLocationRect.setClickAction {
            copy(binding.tvLocationRect)
        }

        binding.tvLocationX.setClickAction {
            copy(binding.tvLocationX)
        }

        binding.tvLocationO.setClickAction {
            copy(binding.tvLocationO)
        }
    }

    override fun isCompleted(): Boolean {
        return userAnswer.containsAnyNormalized(answers.level48)
    }

    override fun solution(): String {
        return getFormattedString(2131886684)
    }

    override fun tips(): ArrayList<String> {
        return arrayListOf(
            getFormattedString(2131886685),
            getFormattedString(2131886686),
            getFormattedString(2131886687)
        )
    }

    private fun copy(textView: AppCompatTextView) {
        // Newlines are stripped so that text shown across several lines pastes as a single line.
        context.copyToClipboard(textView.text.toString().removeNewlines())
        showAppToast(getFormattedString(2131887001))
    }
}
