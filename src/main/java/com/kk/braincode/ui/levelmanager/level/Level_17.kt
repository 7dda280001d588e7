/*
 * Defines a puzzle level that copies its header text to the clipboard when the header is tapped.
 * The level counts as solved when the entered tag matches one word from a fixed list of lowercase
 * answers in several languages. attachToActivity sets up the header tap before handing the views
 * to the base class, and isLevelCompleted normalises the input before looking it up.
 */
package com.kk.braincode.ui.levelmanager.level

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.kk.braincode.R
import com.kk.braincode.databinding.Level17Binding
import com.kk.braincode.ui.views.KeyboardView
import com.kk.braincode.ui.views.TagView
import e6.LevelRepository
import l6.CommandManager
import n6.LevelManager
import java.util.Locale

class Level_17 @Keep constructor(
    context: Context,
    cm: CommandManager,
    lm: LevelManager,
    index: Int,
    repo: LevelRepository,
) : Level<Level17Binding>(Level17Binding::inflate, context, cm, lm, index, repo) {

    /**
     * Entries must be trimmed lowercase forms, because isLevelCompleted trims and lowercases the
     * input before comparing; an entry with capitals or surrounding spaces could never match.
     */
    private val correctAnswers = arrayListOf("heart", "love",
        "сердце", "любовь",
        "un corazón", "corazón", "un corazon", "corazon",
        "amor",
        "liebe", "ein herz", "herz",
        "coracao", "amar", "amor",
        "серце", "кохання",
        "coeur", "aimer", "lamour", "l'amour",
        "cuore", "amore"
    )

    private lateinit var tvLevelHeader: AppCompatTextView

    override fun getSmallTip() = R.string.level_0_line_6

    override fun setupLevel() {
    }

    override fun attachToActivity(
        view: ViewGroup,
        isDarkTheme: Boolean,
        keyboard: KeyboardView,
        inputView: TagView,
        btnTip: View,
        rvLastCommands: RecyclerView
    ) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        tvLevelHeader = findViewById(R.id.tvLevelHeader)

        // Each tap replaces the primary clip with the header's current text as plain text,
        // labelled with the level description string, then shows a confirmation message.
        tvLevelHeader.setOnClickListener {
            val clip: ClipData = ClipData.newPlainText(context.getString(R.string.level_17_description), tvLevelHeader.text)
            clipboard.setPrimaryClip(clip)
            postCustomMessage(context.getString(R.string.text_copied))
        }

        activeView = this
        super.attachToActivity(view, isDarkTheme, keyboard, inputView, btnTip, rvLastCommands)
    }

    override fun getLevelNumber() = 17

    override fun getLevelCompleteHeader() = context.getString(R.string.level_completed, levelNumber)

    override fun getLevelCompleteTip() = context.getString(R.string.level_17_complete_tip)

    override fun getLevelSolution() =  context.getString(R.string.level_17_solution_tip)

    override fun getLevelTips(): ArrayList<String> {
        return arrayListOf(
            context.getString(R.string.level_17_tip_1),
            context.getString(R.string.level_17_tip_2),
            context.getString(R.string.level_17_tip_3)
        )
    }

    /**
     * A null tag becomes an empty string, which is not in the list, so the level stays unsolved;
     * input such as " Heart " becomes "heart" and matches.
     */
    override fun isLevelCompleted(): Boolean {
        return correctAnswers.contains((tag ?: "").toString().trim().lowercase(Locale.getDefault()))
    }
}
