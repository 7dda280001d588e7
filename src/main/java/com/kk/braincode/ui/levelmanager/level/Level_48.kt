/*
 * Level whose four location labels each copy their own text to the clipboard when tapped, and
 * which accepts the typed answer from a fixed list. attachToActivity wires the click handlers
 * before calling the base attach, and isLevelCompleted normalizes the input tag before matching
 * it.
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
import com.kk.braincode.databinding.Level48Binding
import com.kk.braincode.ui.views.KeyboardView
import com.kk.braincode.ui.views.TagView
import commands.CommandManager
import levels.LevelManager
import utils.getFormattedString
import utils.getString
import utils.setClickListener
import repository.LevelRepository
import java.util.Locale

class Level_48 @Keep constructor(
    context: Context,
    cm: CommandManager,
    lm: LevelManager,
    position: Int,
    repo: LevelRepository
) : Level<Level48Binding>(Level48Binding::inflate, context, cm, lm, position, repo) {

    /**
     * Entries are lowercase and include both spelled-out and numeric forms, since the input is
     * lowercased before lookup.
     */
    private val correctAnswers = arrayListOf(
        "playstation", "ps", "ps5", "ps4", "ps3", "ps2", "ps1", "ps4 pro", "playstation five", "playstation four",
        "playstation four pro", "playstation three", "playstation two", "playstation one", "playstation 5", "playstation 4",
        "playstation 4 pro", "playstation 3", "playstation 2", "playstation 1"
    )

    override fun getLevelNumber() = 48

    override fun getSmallTip() = R.string.level_0_line_6

    override fun attachToActivity(view: ViewGroup, isRestored: Boolean,
                                  keyboard: KeyboardView, inputView: TagView,
                                  btnTip: View, rvLastCommands: RecyclerView) {
        // One clipboard service reference is shared by all four click handlers.
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        binding.tvLocationRect.setClickListener {
            // The clip label comes from a level_26 string resource, a different one for each view,
            // and the clip text is the view's text read at click time; each copy is confirmed with
            // the text_copied message.
            val pickedColorClip = ClipData.newPlainText(getString(R.string.level_26_location_a), binding.tvLocationRect.text)
            clipboard.setPrimaryClip(pickedColorClip)
            postCustomMessage(getString(R.string.text_copied))
        }
        // Same pattern as the handler above; the handlers differ only in the source view and the
        // label resource.
        binding.tvLocationTriangle.setClickListener {
            val pickedColorClip = ClipData.newPlainText(getString(R.string.level_26_location_c), binding.tvLocationTriangle.text)
            clipboard.setPrimaryClip(pickedColorClip)
            postCustomMessage(getString(R.string.text_copied))
        }
        binding.tvLocationX.setClickListener {
            val pickedColorClip = ClipData.newPlainText(getString(R.string.level_26_location_d), binding.tvLocationX.text)
            clipboard.setPrimaryClip(pickedColorClip)
            postCustomMessage(getString(R.string.text_copied))
        }
        binding.tvLocationO.setClickListener {
            val pickedColorClip = ClipData.newPlainText(getString(R.string.level_26_location_b), binding.tvLocationO.text)
            clipboard.setPrimaryClip(pickedColorClip)
            postCustomMessage(getString(R.string.text_copied))
        }
        setActiveView(this)
        super.attachToActivity(view, isRestored, keyboard, inputView, btnTip, rvLastCommands)
    }

    override fun getLevelSolution(): String {
        return context.getString(R.string.level_48_solution_tip)
    }

    override fun getLevelCompleteHeader(): String {
        return getFormattedString(R.string.level_completed, getLevelNumber())
    }

    override fun getLevelCompleteTip(): String {
        return getString(R.string.level_48_complete_tip)
    }

    override fun getLevelTips(): ArrayList<String> {
        return arrayListOf(
            context.getString(R.string.level_48_tip_1),
            context.getString(R.string.level_48_tip_2),
            context.getString(R.string.level_48_tip_3)
        )
    }

    override fun isLevelCompleted(): Boolean {
        // The tag is cast to String?, so a null tag becomes empty and fails, and a non-String tag
        // throws ClassCastException. Surrounding spaces and upper case are removed using the
        // default locale, so padded upper-case input still matches its lowercase list entry.
        return correctAnswers.contains((getTag() as String? ?: "").trim().lowercase(Locale.getDefault()))
    }

    override fun setupLevel() {}
}
