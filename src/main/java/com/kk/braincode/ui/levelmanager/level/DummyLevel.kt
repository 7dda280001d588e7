/*
 * Defines a level with no tips, solution or completion text, whose view the Level base class
 * inflates from LevelDummyBinding.
 */
package com.kk.braincode.ui.levelmanager.level

import android.content.Context
import com.kk.braincode.databinding.LevelDummyBinding

class DummyLevel (context: Context): Level<LevelDummyBinding>(LevelDummyBinding::inflate, context){

    override fun tips(): ArrayList<String> {
        // Each call returns a new empty list.
        return ArrayList()
    }

    override fun solution(): String {
        return ""
    }

    override fun completeHeader(): String {
        return ""
    }

    override fun completeTip(): String {
        return ""
    }
}
