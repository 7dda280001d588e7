/*
 * A level whose answer must equal levelsLeft, that is 50 minus levelNumber. The answer is read
 * through parseVersionCode, and a null answer is parsed as an empty string. Both numbers are
 * passed into the solution and tip strings.
 */
package com.kk.braincode.ui.levelmanager.level

import android.content.Context
import androidx.annotation.Keep
import app.anim.getFormattedString
import com.kk.braincode.R
import com.kk.braincode.databinding.Level20Binding
import app.ui2.parseVersionCode

class Level20 @Keep constructor(context: Context) :
    Level<Level20Binding>(Level20Binding::inflate, context) {

    private val realMaxLevel = 50
    /**
     * Computed once when the object is built, after the base constructor has set levelNumber. With
     * levelNumber 20 this gives 30, so the answer must parse to 30.
     */
    private var levelsLeft = realMaxLevel - levelNumber

    override fun isCompleted(): Boolean = (userAnswer ?: "").parseVersionCode() == levelsLeft

    override fun completeTip(): String {
        return getFormattedString(R.string.last_completing_message)
    }

    override fun solution(): String =
        getFormattedString(R.string.level_20_solution, realMaxLevel.toString(), levelsLeft.toString())

    override fun tips(): ArrayList<String> = arrayListOf(
        getFormattedString(R.string.level_20_Y_tip),
        getFormattedString(R.string.level_20_realMaxLevel_tip),
        getFormattedString(R.string.level_20_levelsLeft_tip),
        getFormattedString(R.string.level_20_tip_1),
        getFormattedString(R.string.level_20_tip_2, realMaxLevel.toString()),
        getFormattedString(R.string.level_20_theory_tip_1),
        getFormattedString(R.string.level_20_theory_tip_2, realMaxLevel.toString(), levelsLeft.toString()),
        getFormattedString(R.string.level_20_theory_tip_3),
    )
}
