/*
 * Runs a level whose subheader depends on which known human language appears in a localized
 * verifier string. On attach, and again on language change, the verifier text is stored in the
 * ProgressRepo. Progress is set to the index of the first language from PrefsRepo that the text
 * contains, and a matching subheader is chosen. Tapping tvText copies its text to the clipboard
 * and posts a confirmation message. The level completes when the command tag is exactly "32".
 */
package com.kk.braincode.ui.levelmanager.level

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import com.kk.braincode.R
import com.kk.braincode.databinding.Level42Binding
import com.kk.braincode.ui.views.KeyboardView
import com.kk.braincode.ui.views.TagView
import command.CommandManager
import manager.LevelManager
import prefs.PrefsRepo
import repository.LevelRepository
import repository.ProgressRepo
import utils.getFormattedString
import utils.getStringRes
import utils.setOnClick

class Level_42 @Keep constructor(
    context: Context,
    commandManager: CommandManager,
    levelManager: LevelManager,
    level: Int,
    repo: LevelRepository,
) : Level<Level42Binding>(
    { Level42Binding.inflate(it) }, context, commandManager, levelManager, level, repo
) {

    override fun setupLevel() {

    }

    override fun attachToActivity(
        view: ViewGroup,
        resetLevel: Boolean,
        keyboard: KeyboardView,
        inputView: TagView,
        btnTip: View,
        rvLastCommands: RecyclerView
    ) {
        // When the menu is shown, only the base attach runs: the verifier, progress and tvText
        // clickability are left as they were, but the clipboard handler below is still installed.
        if (!isMenuShown()) {
            val goal = resources.getString(R.string.lang_verifier_2)
            (getRepo() as ProgressRepo).setLangVerifier(goal)

            // Progress is the index of the first known language contained in the verifier text, or -1
            val humanLangs = ((getRepo() as ProgressRepo).prefs as PrefsRepo).getAllHumanLanguages()
            // Example: with languages [A, B, C] and a goal that contains only B, the index is 1,
            // so the progress_1 subheader is used. If no language is found, the index is -1.
            val index = humanLangs.indexOfFirst { goal.contains(it) }
            setProgress(index)

            // -1 (no language found) and 0 share the first subheader, and any value above 2 falls
            // to progress_3.
            val challengeText = when (getProgress()) {
                -1, 0 -> R.string.level_42_subheader_progress_0
                1 -> R.string.level_42_subheader_progress_1
                2 -> R.string.level_42_subheader_progress_2
                else -> R.string.level_42_subheader_progress_3
            }
            binding.tvText.setText(challengeText)

            setActiveView(this)
            binding.tvText.isClickable = true
            binding.tvText.isFocusable = true

            super.attachToActivity(
                view, resetLevel, keyboard, inputView, btnTip, rvLastCommands
            )
        } else {
            setActiveView(this)
            super.attachToActivity(
                view, resetLevel, keyboard, inputView, btnTip, rvLastCommands
            )
        }

        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        // The current tvText serves as both the clip label and the clip text, so the copy reflects
        // whatever subheader is showing when the tap happens.
        binding.tvText.setOnClick {
            val clip = ClipData.newPlainText(
                binding.tvText.text,
                binding.tvText.text
            )
            clipboard.setPrimaryClip(clip)
            postCustomMessage(getStringRes(R.string.text_copied))
        }
    }

    override fun getLevelCompleteHeader(): String {
        return this.getFormattedString(R.string.level_completed, getLevelNumber())
    }

    override fun getLevelCompleteTip(): String {
        return this.getStringRes(R.string.level_42_complete_tip)
    }

    override fun getLevelSolution() = this.context.getString(R.string.level_42_solution_tip)

    override fun getLevelTips(): ArrayList<String> {
        return arrayListOf(
            this.context.getString(R.string.level_42_tip_1),
            this.context.getString(R.string.level_42_tip_2),
            this.context.getString(R.string.level_42_tip_3),
            this.context.getString(R.string.level_42_tip_4),
        )
    }

    override fun getLevelNumber(): Int {
        return 42
    }

    // Repeats the attach calculation so the verifier and subheader follow the new resources.
    // Unlike attach, this when maps only 3 to progress_3 and sends any larger value back to
    // progress_0.
    override fun reloadOnLanguageChange() {
        val goal = resources.getString(R.string.lang_verifier_2)
        (getRepo() as ProgressRepo).setLangVerifier(goal)

        val humanLangs = ((getRepo() as ProgressRepo).prefs as PrefsRepo).getAllHumanLanguages()
        val index = humanLangs.indexOfFirst { goal.contains(it) }
        setProgress(index)

        val challengeText = when (getProgress()) {
            -1, 0 -> R.string.level_42_subheader_progress_0
            1 -> R.string.level_42_subheader_progress_1
            2 -> R.string.level_42_subheader_progress_2
            3 -> R.string.level_42_subheader_progress_3
            else -> R.string.level_42_subheader_progress_0
        }
        binding.tvText.setText(challengeText)
    }

    override fun isLevelCompleted(): Boolean {
        // A null tag becomes "", and the comparison is exact, with no trimming, space removal or
        // case folding, so " 32" does not match.
        val tag = this.tag as String? ?: ""
        return tag == "32"
    }

    override fun getSmallTip(): Int {
        return R.string.level_0_line_6
    }
}
