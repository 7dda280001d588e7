/*
 * Sets up a puzzle level with four location text views that each copy their text to the system
 * clipboard when tapped and show a short confirmation message. The level counts as solved when the
 * current tag, trimmed and lowercased, equals a fixed answer string. attachToActivity binds the
 * views and wires the click handlers before handing control to the base class.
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
import com.kk.braincode.databinding.Level26Binding
import com.kk.braincode.ui.views.KeyboardView
import com.kk.braincode.ui.views.TagView
import commands.CommandManager
import data.LevelRepository
import java.util.Locale
import manager.LevelManager

class Level_26 @Keep constructor(
    context: Context,
    cm: CommandManager,
    lm: LevelManager,
    levelNumber: Int,
    repo: LevelRepository
) : Level<Level26Binding>(
    Level26Binding::inflate,
    context,
    cm,
    lm,
    levelNumber,
    repo
) {

    override val smallTip: Int
        get() = R.string.level_0_line_6

    override val levelNumber: Int
        get() = 26

    /**
     * Rebuilt on every read, so each of the six tips is fetched from the context's resources at
     * that moment, in a fixed order.
     */
    override val levelTips: ArrayList<String>
        get() = arrayListOf(
            context.getString(R.string.level_26_tip_1),
            context.getString(R.string.level_26_tip_2),
            context.getString(R.string.level_26_tip_3),
            context.getString(R.string.level_26_tip_4),
            context.getString(R.string.level_26_tip_5),
            context.getString(R.string.level_26_tip_6),
        )

    override val levelCompleteHeader: String
        get() = getStringWithNumber(R.string.level_completed, levelNumber)

    override val levelCompleteTip: String
        get() = getString(R.string.level_26_complete_tip)

    override val levelSolution: String
        get() = context.getString(R.string.level_26_solution_tip)

    /**
     * Compared against the normalised tag. The clip label resources below, taken in view order,
     * end in a, c, d and c, which are the same letters.
     */
    private val correctAnswers: String = "acdc"

    /**
     * A null tag becomes an empty string and so never matches. Otherwise surrounding whitespace is
     * dropped and case is folded with the default locale, so a tag of " ACDC " gives "acdc" and
     * completes the level.
     */
    override val isLevelCompleted: Boolean
        get() = correctAnswers == (tag ?: "").toString().trim().lowercase(Locale.getDefault())

    /**
     * Nothing is prepared here, because all wiring needs the views and happens in
     * attachToActivity.
     */
    override fun setupLevel() {

    }

    /**
     * Assigned only in attachToActivity, and as lateinit fields they throw if read before that.
     */
    private lateinit var tvLocation1: AppCompatTextView
    private lateinit var tvLocation2: AppCompatTextView
    private lateinit var tvLocation3: AppCompatTextView
    private lateinit var tvLocation4: AppCompatTextView

    override fun attachToActivity(
        view: ViewGroup,
        animate: Boolean,
        keyboard: KeyboardView,
        inputView: TagView,
        btnTip: View,
        rvLastCommands: RecyclerView
    ) {
        // Fetched once and captured by all four click handlers below.
        val clipboard: ClipboardManager =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        tvLocation1 = findViewById(R.id.tvLocation1)
        tvLocation2 = findViewById(R.id.tvLocation2)
        tvLocation3 = findViewById(R.id.tvLocation3)
        tvLocation4 = findViewById(R.id.tvLocation4)

        // Each location copies its text to the clipboard, labelled with its location letter
        tvLocation1.setOnClick {
            // The label is only the clip's description; what gets pasted is the view's text at the
            // moment of the tap.
            val clip = ClipData.newPlainText(getString(R.string.level_26_location_a), tvLocation1.text)
            clipboard.setPrimaryClip(clip)
            postCustomMessage(getString(R.string.text_copied))
        }
        tvLocation2.setOnClick {
            val clip = ClipData.newPlainText(getString(R.string.level_26_location_c), tvLocation2.text)
            clipboard.setPrimaryClip(clip)
            postCustomMessage(getString(R.string.text_copied))
        }
        tvLocation3.setOnClick {
            val clip = ClipData.newPlainText(getString(R.string.level_26_location_d), tvLocation3.text)
            clipboard.setPrimaryClip(clip)
            postCustomMessage(getString(R.string.text_copied))
        }
        tvLocation4.setOnClick {
            val clip = ClipData.newPlainText(getString(R.string.level_26_location_c), tvLocation4.text)
            clipboard.setPrimaryClip(clip)
            postCustomMessage(getString(R.string.text_copied))
        }
        // Done before the base call, so the level is already the active view when
        // super.attachToActivity runs.
        setActiveView(this)

        super.attachToActivity(
            view,
            animate,
            keyboard,
            inputView,
            btnTip,
            rvLastCommands
        )
    }


}
