/*
 * A text-answer level: it is solved when the user's normalized answer contains any entry of
 * answers.level45, and the other overrides return formatted string resources for the completion
 * tip, the solution and two hints.
 */
package com.kk.braincode.ui.levelmanager.level

import android.content.Context
import androidx.annotation.Keep
import app.anim.getFormattedString
import app.ui2.containsAnyNormalized
import com.kk.braincode.databinding.Level45Binding

class Level45 @Keep constructor(context: Context) : Level<Level45Binding>(Level45Binding::inflate, context) {

    override fun completeTip(): String {
        return getFormattedString(2131886653)
    }

    override fun isCompleted(): Boolean {
        // A match anywhere in the answer is enough; the whole answer does not have to equal an
        // entry.
        return userAnswer.containsAnyNormalized(answers.level45)
    }

    override fun solution(): String {
        return getFormattedString(2131886655)
    }

    override fun tips(): ArrayList<String> {
        return arrayListOf(
            getFormattedString(2131886656),
            getFormattedString(2131886657)
        )
    }
}
