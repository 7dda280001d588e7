/*
 * A level where every space typed in a text command removes one more occurrence of a letter from a
 * displayed word. The level is complete once 12 spaces have been typed in total. The running count
 * is saved to and restored from the level's bundle, and the header text is rebuilt from it each
 * time.
 */
package com.kk.braincode.ui.levelmanager.level

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.annotation.Keep
import com.kk.braincode.R
import com.kk.braincode.commands.BaseCommand
import com.kk.braincode.commands.CommandText
import databinding.Level7Binding
import app.anim.getFormattedString

class Level7 @Keep constructor(context: Context) : Level<Level7Binding>(Level7Binding::inflate, context) {
    override fun solution() = getFormattedString(R.string.solution_7)
    override fun completeTip() = getFormattedString(R.string.complete_7)
    override fun tips() = arrayListOf(
        getFormattedString(R.string.tip_7_1), getFormattedString(R.string.tip_7_2),
        getFormattedString(R.string.tip_7_3), getFormattedString(R.string.tip_7_4), getFormattedString(R.string.tip_7_5)
    )

    /**
     * Cumulative across all text commands and only ever increases during play.
     */
    private var spaceCount = 0

    override fun isCompleted() = spaceCount >= 12

    private var trimmedWord = getFormattedString(R.string.trimmed_word_7)
    private val letter = getFormattedString(R.string.letter_7)
    override var activeView: View = binding.tvLevelHeader

    // Each typed space removes one more occurrence of the letter from the word
    private fun setSpaceCount(sc: Int) {
        spaceCount = sc
        // Rebuilt from the full word on every call, so a restored count reproduces the same text.
        var text = trimmedWord
        repeat(sc) {
            // Case-insensitive search from the start; extra spaces past the last occurrence still
            // count but leave the text unchanged, e.g. with three occurrences a count of 5 removes
            // all three and does nothing twice.
            val index = text.indexOf(letter, 0, true)
            if (index >= 0) text = text.removeRange(index, index + letter.length)
        }
        binding.tvLevelHeader.text = getFormattedString(R.string.msg_7, text)
        // Also runs for the initial setSpaceCount(0).
        onCommandCompleted()
    }

    override fun initUI(restoring: Boolean) {
        // On restore the count comes from onRestoreAdditionalParams instead.
        if (!restoring) {
            setSpaceCount(0)
        }
    }

    override fun runCommand(command: BaseCommand<*>) {
        // A value of "a b c " adds 3 spaces; a null value adds 0.
        if (command is CommandText) setSpaceCount(spaceCount + ((command.value as String?)
        ?.count { it -> it == ' ' } ?: 0))
        super.runCommand(command)
    }

    override fun onRestoreAdditionalParams(bundle: Bundle) {
        // Keeps the current count if the key is absent.
        setSpaceCount(bundle.getInt("spaceCount", spaceCount))
    }

    override fun onSaveAdditionalParams(bundle: Bundle) {
        bundle.putInt("spaceCount", spaceCount)
    }
}
