/*
 * Judges a typed answer by passing userAnswer and answers.validAnswers to containsAnyNormalized.
 * The level also supplies its hint, three tips and a solution from string resources.
 */
package com.kk.braincode.ui.levelmanager.level

import android.content.Context
import android.view.View
import androidx.annotation.Keep
import com.kk.braincode.R
import com.kk.braincode.databinding.Level5Binding
import app.ui2.containsAnyNormalized
import app.anim.getString

class Level5 @Keep
constructor(context: Context) : Level<Level5Binding>(Level5Binding::inflate, context) {

    override var activeView: View = binding.tvLevelHeader

    override fun completeTip() = getString(R.string.hint_l05)
    override fun tips() = arrayListOf(
        getString(R.string.l05_tip_0),
        getString(R.string.l05_tip_1),
        getString(R.string.l05_tip_2),
    )

    override fun solution() = getString(R.string.l05_solution)

    override fun isCompleted(): Boolean {
        // Completion depends only on these two values.
        return userAnswer.containsAnyNormalized(answers.validAnswers)
    }

}
