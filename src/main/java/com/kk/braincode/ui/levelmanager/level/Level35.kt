/*
 * Describes a level with no UI logic of its own. It only supplies strings for the completion
 * header, task tip, solution and seven tips, and leaves all behavior to the Level base class.
 */
package com.kk.braincode.ui.levelmanager.level

import android.content.Context
import androidx.annotation.Keep
import app.anim.getFormattedString
import com.kk.braincode.R
import databinding.Level35Binding

class Level35 @Keep constructor(context: Context) : Level<Level35Binding>(Level35Inflater::inflate, context) {


    override fun completeHeader(): String {
        // Fills the winner string with two fixed arguments rather than values read at run time.
        return getFormattedString(this, R.string.winner, "13", "35")
    }

    override fun completeTip(): String {
        return getFormattedString(this, R.string.level_35_task_1)
    }


    override fun solution(): String {
        return getFormattedString(
            this@Level35,
            R.string.level_35_solution
        )
    }


    override fun tips(): ArrayList<String> {
        // A new list is built on each call.
        return arrayListOf(
            getFormattedString(this@Level35, R.string.level_35_tip_1),
            getFormattedString(this@Level35, R.string.level_35_tip_2),
            getFormattedString(this@Level35, R.string.level_35_tip_3),
            getFormattedString(this@Level35, R.string.level_35_tip_4),
            getFormattedString(this@Level35, R.string.level_35_tip_5),
            getFormattedString(this@Level35, R.string.level_35_tip_6),
            getFormattedString(this@Level35, R.string.level_35_tip_7)
        )
    }

}
