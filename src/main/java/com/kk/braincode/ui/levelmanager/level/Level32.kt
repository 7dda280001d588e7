/*
 * Drives a level whose progress is kept in preferences. Each updateViews call reads
 * Level32Progress, shows one of three messages and advances the value while it is below 3. From 3
 * on, it shows the five-item container instead. The items are recolored against the active view
 * after each command or theme change. The level completes once progress is at least 3 and the item
 * tagged with the level_32_task_5 string is out of view.
 */
package com.kk.braincode.ui.levelmanager.level

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.Keep
import androidx.appcompat.widget.AppCompatTextView
import app.anim.getFormattedString
import app.anim.makeVisibleAndPost
import app.anim.setGone
import androidx.core.content.ContextCompat as ColorResolver
import com.kk.braincode.R
import com.kk.braincode.commands.BaseCommand
import com.kk.braincode.commands.CommandText
import com.kk.braincode.repository.prefs.PrefKey
import app.databinding.Level32Binding
import app.logging.AppLogger
import app.util3.AndroidUtils as AnimUtils
import app.prefs.LevelProgressRepository
import app.util.DataUtils

class Level32 @Keep constructor(context: Context) : Level<Level32Binding>(Level32Inflater::inflate, context) {

    val rect = Rect()

    private val viewsList =
        arrayListOf(binding.tvItem1, binding.tvItem2, binding.tvItem3, binding.tvItem4, binding.tvItem5)
    /**
     * Chosen in updateViews. It stays null when no item carries the expected tag, which blocks
     * completion and makes calculateXOnScreen return 0.
     */
    private var viewToMove: AppCompatTextView? = null

    private fun calculateXOnScreen(): Int {
        if (viewToMove == null) {
            return 0
        }
        val w = AnimUtils.dpToPxInt(5)
        // Gives the pixels from the item's left edge, less 5dp, to this view's right edge. For
        // example, width 1080, x 900 and a 10px margin give 1080 - 890 = 190.
        return width - (viewToMove!!.x.toInt() - w)
    }

    /**
     * Calls updateViews, so a theme change also advances the stored progress while it is below 3.
     */
    override fun onThemeChanged() {
        updateViews()
        // With no item active, every item takes text_right; otherwise only the item whose tag
        // equals the active view's tag gets text_new.
        if (activeView == this) {
            viewsList.forEach {
                it.setTextColor(ColorResolver.getColor(context, R.color.text_right))
            }
        } else {
            viewsList.forEach {
                it.setTextColor(
                    ColorResolver.getColor(
                        context,
                        if (it.tag != activeView.tag) R.color.text_right else R.color.text_new
                    )
                )
            }
        }
    }


    override fun initUI(isStateSaved: Boolean) {
        updateViews()
    }


    /**
     * Text commands finish the level at once, and every other command goes to the base class; the
     * items are recolored in both cases.
     */
    override fun runCommand(command: BaseCommand<*>) {
        if (command is CommandText) {
            onCommandCompleted()
        } else {
            super.runCommand(command)
        }
        if (activeView == this) {
            viewsList.forEach {
                it.setTextColor(ColorResolver.getColor(context, R.color.text_right))
            }
        } else {
            viewsList.forEach {
                it.setTextColor(
                    ColorResolver.getColor(
                        context,
                        if (it.tag != activeView.tag) R.color.text_right else R.color.text_new
                    )
                )
            }
        }
    }


    override fun activeViews(): List<View> {
        // Progress 2 is reached after updateViews has run twice from a fresh start, because each
        // call reads the value and then stores it plus one.
        if (DataUtils.getIntPref((prefs as LevelProgressRepository).prefs, PrefKey.Level32Progress) >= 2) {
            return listOf(
                this, binding.tvItem1, binding.tvItem2, binding.tvItem3, binding.tvItem4, binding.tvItem5
            )
        }
        return listOf(this)
    }

    override fun completeTip(): String =
        getFormattedString(this, R.string.level_32_task_1)


    /**
     * Both branches do the same work, except that the unset branch first records
     * Level32Initialized. Progress 0, 1 and 2 show level_32_task_1_0, _1 and _2 and store 1, 2 and
     * 3. From 3 on, nothing is stored and the container replaces the message.
     */
    private fun updateViews() {
        if (DataUtils.getBooleanPref((prefs as LevelProgressRepository).prefs, PrefKey.Level32Initialized)) {
            val x = DataUtils.getIntPref((prefs as LevelProgressRepository).prefs, PrefKey.Level32Progress)
            val resId = when (x) {
                0 -> R.string.level_32_task_1_0
                1 -> R.string.level_32_task_1_1
                else -> R.string.level_32_task_1_2
            }
            if (x < 3) {
                (prefs as LevelProgressRepository).setLevel32Progress(x + 1)
            }
            // The message uses the value read before the increment, so the call that stores 3
            // still shows the third message; the container appears only on the next call.
            if (x < 3) {
                binding.tvMessage.setText(resId)
                makeVisibleAndPost(binding.tvMessage)
                setGone(binding.container)
            } else {
                setGone(binding.tvMessage)
                makeVisibleAndPost(binding.container)
            }
        } else {
            (prefs as LevelProgressRepository).setLevel32Initialized(true)
            val x = DataUtils.getIntPref((prefs as LevelProgressRepository).prefs, PrefKey.Level32Progress)
            val resId = when (x) {
                0 -> R.string.level_32_task_1_0
                1 -> R.string.level_32_task_1_1
                else -> R.string.level_32_task_1_2
            }
            if (x < 3) {
                (prefs as LevelProgressRepository).setLevel32Progress(x + 1)
            }
            if (x < 3) {
                binding.tvMessage.setText(resId)
                makeVisibleAndPost(binding.tvMessage)
                setGone(binding.container)
            } else {
                setGone(binding.tvMessage)
                makeVisibleAndPost(binding.container)
            }

        }

        // The view to move is the one whose tag matches the expected string
        viewToMove =
            viewsList.firstOrNull { it.tag != null && it.tag is String && it.tag == getFormattedString(this, R.string.level_32_task_5) }
    }

    /**
     * Dividing by densityDpi / 160 turns pixels into dp, so 190px at 320dpi gives 95.
     */
    override fun solution(): String {
        return getFormattedString(
            this,
            R.string.level_32_task_dies,
            AppLogger.formatFloat(calculateXOnScreen() / (context.resources.displayMetrics.densityDpi / 160f))
        )
    }


    override fun tips(): ArrayList<String> {
        return arrayListOf(
            getFormattedString(this, R.string.level_32_tip_1),
            getFormattedString(this, R.string.level_32_tip_2),
            getFormattedString(this, R.string.level_32_tip_3),
            getFormattedString(this, R.string.level_32_tip_4),
            getFormattedString(this, R.string.level_32_tip_5),
            getFormattedString(this, R.string.level_32_tip_6),
            getFormattedString(this, R.string.level_32_tip_7)
        )
    }

    override fun isCompleted(): Boolean {
        return DataUtils.getIntPref((prefs as LevelProgressRepository).prefs, PrefKey.Level32Progress) >= 3 &&
                !isViewVisibleOnTheScreen()
    }

    private fun isViewVisibleOnTheScreen(): Boolean {
        // Without an item to move, the item counts as visible, so isCompleted stays false.
        val v = viewToMove ?: return true
        getHitRect(rect)
        // getLocalVisibleRect overwrites rect with the item's visible part and returns false once
        // no part of it is visible.
        return v.getLocalVisibleRect(rect)
    }

}
