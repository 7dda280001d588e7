/*
 * Runs a level that counts four separate one-time actions: pressing back, tapping a marked phrase
 * inside the exit text, and tapping the close button while it is in its top placement and in its
 * bottom placement. Each action has its own ButtonClickStatus flag, so it adds to progress at most
 * once. checkProgress turns the running total into a new message or, at four, completion. Outside
 * code sets the close button's placement through setExitStatusPublic, which picks visibility from
 * exitStatus and the matching flag and then moves the button onto a given rectangle. The flags and
 * exitStatus are written to the saved Bundle and read back with fallbacks on restore.
 */
package com.kk.braincode.ui.levelmanager.level

import android.content.Context
import android.graphics.Color
import android.graphics.RectF
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableString
import android.text.method.LinkMovementMethod

import androidx.annotation.Keep

import com.kk.braincode.R
import app.databinding.Level39Binding

import app.anim.getCenterOffset
import app.anim.getFormattedString
import app.anim.getRotatedBounds
import app.anim.makeVisibleAndPost
import app.anim.setClickAction
import app.anim.setInvisible

import app.util2.setClickableSpan

class Level39: Level<Level39Binding> {
    /**
     * Per-action flag: IDLE means the action has not yet added to progress, and CLICKED means it
     * has, so later repeats are ignored.
     */
    enum class ButtonClickStatus {
        IDLE, CLICKED
    }
    /**
     * Where the close button goes: NONE and OUTCOME hide it, SHOW is the top placement and
     * SHOW_BOTTOM the bottom placement, and each placement is scored through its own click flag.
     */
    enum class ShowExitStatus {
        // OUTCOME: a screen closes with its game won (the face tic-tac-toe); no exit button here.
        NONE, SHOW, SHOW_BOTTOM, OUTCOME
    }
    @Keep
    constructor(context: Context) : super(Level39Binding::inflate, context)

    /**
     * Saved and restored with the other flags, but only onBackPressed reads it; it has no effect
     * on the close button.
     */
    private var backButtonClickStatus: ButtonClickStatus = ButtonClickStatus.IDLE
    private var topButtonClickStatus: ButtonClickStatus = ButtonClickStatus.IDLE
    private var bottomButtonClickStatus: ButtonClickStatus = ButtonClickStatus.IDLE
    private var exitButtonClickStatus: ButtonClickStatus = ButtonClickStatus.IDLE

    /**
     * Last placement applied; the close button's click handler reads it to choose which flag to
     * set.
     */
    private var exitStatus: ShowExitStatus = ShowExitStatus.NONE
    /**
     * Stores the placement and shows or hides btnClose to match. A placement whose flag is already
     * CLICKED keeps the button hidden and unclickable, so moving back to a position that has
     * already scored leaves nothing to tap.
     */
    private fun setExitStatus(exitStatus: ShowExitStatus) {
        this.exitStatus = exitStatus
        when(exitStatus) {
            ShowExitStatus.NONE, ShowExitStatus.OUTCOME ->{
                binding.btnClose.setInvisible()
                binding.btnClose.isClickable = false
                binding.btnClose.isFocusable = false
            }
            ShowExitStatus.SHOW -> {
                if (topButtonClickStatus == ButtonClickStatus.CLICKED) {
                    binding.btnClose.setInvisible()
                    binding.btnClose.isClickable = false
                    binding.btnClose.isFocusable = false
                } else {
                    binding.btnClose.makeVisibleAndPost()
                    binding.btnClose.isClickable = true
                    binding.btnClose.isFocusable = true
                }
            }
            ShowExitStatus.SHOW_BOTTOM -> {
                if (bottomButtonClickStatus == ButtonClickStatus.CLICKED) {
                    binding.btnClose.setInvisible()
                    binding.btnClose.isClickable = false
                    binding.btnClose.isFocusable = false
                } else {
                    binding.btnClose.makeVisibleAndPost()
                    binding.btnClose.isClickable = true
                    binding.btnClose.isFocusable = true
                }
            }
        }
    }

    override fun initUI(isRestored: Boolean) {
        // Scores only for the placement currently in exitStatus, and only while that placement's
        // flag is IDLE; the button is hidden at once so a second tap cannot count again.
        binding.btnClose.setClickAction {
            if (exitStatus == ShowExitStatus.SHOW) {
                if (topButtonClickStatus == ButtonClickStatus.IDLE) {
                    binding.btnClose.setInvisible()
                    binding.btnClose.isClickable = false
                    binding.btnClose.isFocusable = false
                    topButtonClickStatus = ButtonClickStatus.CLICKED
                    // Messages follow the count, not the trigger: if a back press already made
                    // progress 1, this tap makes it 2 and checkProgress shows lvl39_top.
                    progress++
                    checkProgress()
                }
            } else if (exitStatus == ShowExitStatus.SHOW_BOTTOM) {
                if (bottomButtonClickStatus == ButtonClickStatus.IDLE) {
                    binding.btnClose.setInvisible()
                    binding.btnClose.isClickable = false
                    binding.btnClose.isFocusable = false
                    bottomButtonClickStatus = ButtonClickStatus.CLICKED
                    progress++
                    checkProgress()
                }
            }
        }
        // The exit text and its clickable span are built here and built again on every theme
        // change.
        setClickableExitText()
    }
    /**
     * Wraps the exit message in a SpannableString and makes the lvl39_exit_check_text part of it
     * clickable; the span's action scores once, guarded by exitButtonClickStatus.
     */
    private fun setClickableExitText() {
        val msgRaw = getFormattedString(R.string.lvl39_exit)
        val ss = SpannableString(msgRaw)

        setClickableSpan(
            ss,
            context,
            getFormattedString(R.string.lvl39_exit_check_text)
        ) {
            if (exitButtonClickStatus == ButtonClickStatus.IDLE) {
                exitButtonClickStatus = ButtonClickStatus.CLICKED
                progress++
                checkProgress()
            }
        }

        // LinkMovementMethod lets the TextView pass taps on to the ClickableSpan, and the
        // transparent highlight stops the tapped range from being tinted.
        binding.tvText.movementMethod = LinkMovementMethod.getInstance()
        binding.tvText.text = ss
        binding.tvText.highlightColor = Color.TRANSPARENT
    }

    override fun onThemeChanged() {
        // Creates a new spannable instead of editing the current one, so the text is built fresh
        // under the new theme.
        setClickableExitText()
    }

    override fun solution(): String {
        return getFormattedString(R.string.lvl39_solution)
    }

    override fun completeTip(): String {
        return getFormattedString(R.string.lvl39_complete)
    }

    override fun isCompleted(): Boolean {
        // Each of the four one-time actions adds one at most once, so the value 4 is reached only
        // after all of them have fired.
        return progress == 4
    }

    override fun tips(): ArrayList<String> {
        return arrayListOf(
            getFormattedString(R.string.lvl39_tip_1),
            getFormattedString(R.string.lvl39_tip_2),
            getFormattedString(R.string.lvl39_tip_3_1),
            getFormattedString(R.string.lvl39_tip_3_2),
            getFormattedString(R.string.lvl39_tip_4),
            getFormattedString(R.string.lvl39_tip_5),
            getFormattedString(R.string.lvl39_tip_6),
        )
    }

    override fun onRestoreAdditionalParams(bundle: Bundle) {
        super.onRestoreAdditionalParams(bundle)

        // Each saved status is read with the typed getSerializable on API 33 and later and with a
        // cast before that. A missing key, a wrong type or any exception falls back to IDLE or
        // NONE, so a Bundle without these keys restores a fresh state.
        backButtonClickStatus = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getSerializable("backButtonClickStatus", ButtonClickStatus::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getSerializable("backButtonClickStatus") as ButtonClickStatus?
            }
        } catch (ex: Exception) {
            null
        } ?: ButtonClickStatus.IDLE

        topButtonClickStatus = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getSerializable("topButtonClickStatus", ButtonClickStatus::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getSerializable("topButtonClickStatus") as ButtonClickStatus?
            }
        } catch (ex: Exception) {
            null
        } ?: ButtonClickStatus.IDLE

        bottomButtonClickStatus = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getSerializable("bottomButtonClickStatus", ButtonClickStatus::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getSerializable("bottomButtonClickStatus") as ButtonClickStatus?
            }
        } catch (ex: Exception) {
            null
        } ?: ButtonClickStatus.IDLE

        exitButtonClickStatus = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getSerializable("exitButtonClickStatus", ButtonClickStatus::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getSerializable("exitButtonClickStatus") as ButtonClickStatus?
            }
        } catch (ex: Exception) {
            null
        } ?: ButtonClickStatus.IDLE

        exitStatus = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getSerializable("exitStatus", ShowExitStatus::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getSerializable("exitStatus") as ShowExitStatus?
            }
        } catch (ex: Exception) {
            null
        } ?: ShowExitStatus.NONE

        // Applies the restored placement again so btnClose's visibility and clickability match the
        // restored flags.
        setExitStatus(exitStatus)
    }

    override fun onSaveAdditionalParams(bundle: Bundle) {
        // Keys must match those read in onRestoreAdditionalParams; progress is not written here.
        bundle.putSerializable("exitStatus", exitStatus)
        bundle.putSerializable("backButtonClickStatus", backButtonClickStatus)
        bundle.putSerializable("topButtonClickStatus", topButtonClickStatus)
        bundle.putSerializable("bottomButtonClickStatus", bottomButtonClickStatus)
        bundle.putSerializable("exitButtonClickStatus", exitButtonClickStatus)
    }

    override fun onBackPressed() {
        // Only the first back press scores; later presses do nothing in this method.
        if (backButtonClickStatus == ButtonClickStatus.IDLE) {
            backButtonClickStatus = ButtonClickStatus.CLICKED
            progress++
            checkProgress()
        }
    }

    private fun checkProgress() {
        // Maps the running count to the next step: 1 to 3 fade in a new message, 4 completes the
        // level, and any other value changes nothing.
        when(progress) {
            1 -> setText(R.string.lvl39_back)
            2 -> setText(R.string.lvl39_top)
            3 -> setText(R.string.lvl39_bottom)
            4 -> onCommandCompleted()
        }
    }

    // Fades the message out, swaps its text and fades it back in
    private fun setText(author: Int) {
        binding.tvMessage.animate()
            .alpha(0f)
            .setDuration(200)
            .withEndAction {
                // The text swap runs in the end action, so it happens only after the 200 ms
                // fade-out; the 300 ms fade-in is started from there.
                binding.tvMessage.text = getFormattedString(author)
                binding.tvMessage.animate()
                    .alpha(1.0f)
                    .setDuration(300)
                    .start()
            }
            .start()
    }
    /**
     * Applies the placement's visibility rules first and then moves the button onto location.
     */
    fun setExitStatusPublic(exitStatus: ShowExitStatus, location: RectF) {
        setExitStatus(exitStatus)
        updateCloseButton(location)
    }
    /**
     * Shifts btnClose by the offset that getCenterOffset computes between location and the
     * button's rotated bounds. The x part is added and the y part is subtracted, so y is applied
     * with the opposite sign. The shift adds to the current translation instead of replacing it.
     */
    fun updateCloseButton(location: RectF) {
        val viewBounds = binding.btnClose.getRotatedBounds()
        val offset = location.getCenterOffset(viewBounds)
        binding.btnClose.translationX += offset.x
        binding.btnClose.translationY -= offset.y
    }
}
