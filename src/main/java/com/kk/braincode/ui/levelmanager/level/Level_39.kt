/*
 * Level 39 counts four one-time actions toward completion: tapping the highlighted phrase in the
 * header, pressing back, and tapping the close button once at the top position and once at the
 * bottom position. Each action has its own IDLE/CLICKED flag, so it adds to progress only once.
 * checkProgress then swaps the second header text, or completes the level when progress reaches 4.
 * The close button is shown and moved through setExitStatusPublic, which sets the exit position
 * and shifts the button to a given screen point. All flags and the exit position are saved to and
 * restored from a Bundle.
 */
package com.kk.braincode.ui.levelmanager.level

import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.os.Bundle
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import com.kk.braincode.R
import com.kk.braincode.databinding.Level39Binding
import com.kk.braincode.ui.views.KeyboardView
import com.kk.braincode.ui.views.TagView
import repository.LevelRepository
import command.CommandManager
import manager.LevelManager
import util.getFormattedString
import util.getString
import util.locationOnScreen
import util.setOnSafeClickListener
import util.themeColor

class Level_39 @Keep constructor(
    context: Context,
    commandManager: CommandManager,
    levelManager: LevelManager,
    index: Int,
    repo: LevelRepository
) : Level<Level39Binding>(
    Level39Binding::inflate,
    context,
    commandManager,
    levelManager,
    index,
    repo
) {

    /**
     * A flag moves from IDLE to CLICKED only, never back, which keeps each action from counting
     * twice.
     */
    enum class ButtonClickStatus { IDLE, CLICKED }
    var topButtonClickStatus = ButtonClickStatus.IDLE
    var bottomButtonClickStatus = ButtonClickStatus.IDLE
    var backButtonClickStatus = ButtonClickStatus.IDLE
    var exitButtonClickStatus = ButtonClickStatus.IDLE
    /**
     * The position where the close button is currently offered. NONE always hides it.
     */
    enum class ShowExitStatus { NONE, SHOWN_TOP, SHOWN_BOTTOM }
    private var exitStatus = ShowExitStatus.NONE
    /**
     * Attached to the header phrase. The IDLE guard means only the first tap adds progress.
     */
    var exitSpan: ClickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            if (exitButtonClickStatus == ButtonClickStatus.IDLE) {
                exitButtonClickStatus = ButtonClickStatus.CLICKED
                progress++
                checkProgress()
            }
        }

        // The colour is read from the current theme attribute at draw time, and the underline is
        // removed, so the phrase looks like coloured header text rather than a link.
        override fun updateDrawState(ds: TextPaint) {
            ds.color = themeColor(this@Level_39.context, R.attr.logo_main_color)
            ds.isUnderlineText = false
        }
    }
    /**
     * The order of actions does not matter, because each one adds exactly 1. For example, a back
     * press followed by a span tap gives progress 2 and shows header_3. Values other than 1 to 4
     * change nothing.
     */
    private fun checkProgress(){
        when (progress){
            1 -> {
                setText(R.string.level_39_header_2)
            }
            2 -> {
                setText(R.string.level_39_header_3)
            }
            3 -> {
                setText(R.string.level_39_header_4)
            }
            4 -> {
                onCommandCompleted()
            }
        }
    }
    /**
     * If the button's position has already been used, the button stays hidden, so one position
     * cannot count twice. Hiding also turns off clickability and focus.
     */
    private fun setExitStatus(exitStatus: ShowExitStatus) {
        this.exitStatus = exitStatus
        when (this.exitStatus) {
            ShowExitStatus.NONE -> {
                binding.btnClose.visibility = View.INVISIBLE
                binding.btnClose.isClickable = false
                binding.btnClose.isFocusable = false
            }
            ShowExitStatus.SHOWN_TOP -> if (topButtonClickStatus == ButtonClickStatus.CLICKED) {
                binding.btnClose.visibility = View.INVISIBLE
                binding.btnClose.isClickable = false
                binding.btnClose.isFocusable = false
            } else {
                binding.btnClose.visibility = View.VISIBLE
                binding.btnClose.isClickable = true
                binding.btnClose.isFocusable = true
            }
            ShowExitStatus.SHOWN_BOTTOM -> if (bottomButtonClickStatus == ButtonClickStatus.CLICKED) {
                binding.btnClose.visibility = View.INVISIBLE
                binding.btnClose.isClickable = false
                binding.btnClose.isFocusable = false
            } else {
                binding.btnClose.visibility = View.VISIBLE
                binding.btnClose.isClickable = true
                binding.btnClose.isFocusable = true
            }
        }
    }
    /**
     * The text fades out over 200 ms, is replaced in the end action and fades back in over 300 ms,
     * so the change happens while the text is invisible.
     */
    private fun setText(i: Int) {
        binding.tvLevelHeader2.animate().alpha(0f).setDuration(200)
            .withEndAction {
                binding.tvLevelHeader2.text = getString(this, i)
                binding.tvLevelHeader2.animate().alpha(1f).setDuration(300).start()
            }
            .start()
    }
    override fun attachToActivity(
        view: ViewGroup,
        animated: Boolean,
        keyboard: KeyboardView,
        inputView: TagView,
        btnTip: View,
        rvLastCommands: RecyclerView
    ) {
        super.attachToActivity(view, animated, keyboard, inputView, btnTip, rvLastCommands)
        // The current exitStatus decides which position's flag this tap uses. The button is hidden
        // immediately, and progress rises only if that position was still IDLE.
        binding.btnClose.setOnSafeClickListener {
            if (exitStatus == ShowExitStatus.SHOWN_TOP) {
                if (topButtonClickStatus == ButtonClickStatus.IDLE) {
                    binding.btnClose.visibility = View.INVISIBLE
                    binding.btnClose.isClickable = false
                    binding.btnClose.isFocusable = false
                    topButtonClickStatus = ButtonClickStatus.CLICKED
                    progress++
                    checkProgress()
                }
            } else if (exitStatus == ShowExitStatus.SHOWN_BOTTOM) {
                if (bottomButtonClickStatus == ButtonClickStatus.IDLE) {
                    binding.btnClose.visibility = View.INVISIBLE
                    binding.btnClose.isClickable = false
                    binding.btnClose.isFocusable = false
                    bottomButtonClickStatus = ButtonClickStatus.CLICKED
                    progress++
                    checkProgress()
                }
            }
        }
        // The clickable phrase is found by searching for header_5's text inside the full header.
        // If it is not found (index -1), the header shows with no span. For example, a phrase at
        // index 10 with length 4 gets a span over [10, 14).
        val spanString = SpannableString(getString(this, R.string.level_39_header))
        val str = getString(this, R.string.level_39_header_5)
        var f = spanString.indexOf(str)
        if (f > -1) {
            spanString.setSpan(exitSpan, f, f + str.length, 0)
        }
        // LinkMovementMethod lets the ClickableSpan receive taps. A transparent highlight colour
        // hides the tap highlight.
        binding.tvLevelHeader.movementMethod = LinkMovementMethod.getInstance()
        binding.tvLevelHeader.text = spanString
        binding.tvLevelHeader.highlightColor = Color.TRANSPARENT
    }
    override fun getLevelCompleteHeader(): String =
        getFormattedString(this, R.string.level_completed, levelNumber)

    override fun getLevelCompleteTip(): String =
        getString(this, R.string.level_39_complete_tip)

    override fun getLevelSolution(): String = context.getString(R.string.level_39_solution_tip)

    override fun getLevelTips(): ArrayList<String> = arrayListOf(
        context.getString(R.string.level_39_tip_1),
        context.getString(R.string.level_39_tip_2),
        context.getString(R.string.level_39_tip_3),
        context.getString(R.string.level_39_tip_4),
        context.getString(R.string.level_39_tip_5),
        context.getString(R.string.level_39_tip_6),
        context.getString(R.string.level_39_tip_7)
    )

    /**
     * True exactly when all four actions have been counted.
     */
    override val isLevelCompleted: Boolean
        get() = progress == 4

    override fun getLevelNumber(): Int = 39

    override fun getSmallTip(): Int = R.string.level_0_line_6

    /**
     * The first back press counts as one action. Later presses do nothing, and super is not called
     * here.
     */
    override fun onBackPressed() {
        if (backButtonClickStatus == ButtonClickStatus.IDLE) {
            backButtonClickStatus = ButtonClickStatus.CLICKED
            progress++
            checkProgress()
        }
    }

    /**
     * The same header construction as in attachToActivity, reapplied so the span is redrawn with
     * the new theme's colour.
     */
    override fun onLevelChangedTheme() {
        val spanString = SpannableString(getString(this, R.string.level_39_header))
        val str = getString(this, R.string.level_39_header_5)
        var f = spanString.indexOf(str)
        if (f > -1) {
            spanString.setSpan(exitSpan, f, f + str.length, 0)
        }
        binding.tvLevelHeader.movementMethod = LinkMovementMethod.getInstance()
        binding.tvLevelHeader.text = spanString
        binding.tvLevelHeader.highlightColor = Color.TRANSPARENT
    }
    /**
     * These keys must match onSaveAdditionalParams. A missing key returns null, and the non-null
     * cast then throws.
     */
    override fun onRestoreAdditionalParams(bundle: Bundle) {
        super.onRestoreAdditionalParams(bundle)
        backButtonClickStatus =
            bundle.getSerializable("backButtonClickStatus") as ButtonClickStatus
        topButtonClickStatus =
            bundle.getSerializable("topButtonClickStatus") as ButtonClickStatus
        bottomButtonClickStatus =
            bundle.getSerializable("bottomButtonClickStatus") as ButtonClickStatus
        exitButtonClickStatus =
            bundle.getSerializable("exitButtonClickStatus") as ButtonClickStatus
        // This runs last so the button's visibility reflects the top and bottom flags that were
        // just restored.
        setExitStatus(bundle.getSerializable("exitStatus") as ShowExitStatus)
    }
    override fun onSaveAdditionalParams(bundle: Bundle) {
        bundle.putSerializable("exitStatus", exitStatus)
        bundle.putSerializable("backButtonClickStatus", backButtonClickStatus)
        bundle.putSerializable("topButtonClickStatus", topButtonClickStatus)
        bundle.putSerializable("bottomButtonClickStatus", bottomButtonClickStatus)
        bundle.putSerializable("exitButtonClickStatus", exitButtonClickStatus)
    }

    /**
     * The status is set first so visibility is decided before the button is moved.
     */
    fun setExitStatusPublic(exitStatus: ShowExitStatus, point: Point) {
        setExitStatus(exitStatus)
        updateCloseButton(point)
    }
    /**
     * The gap between the target point and the button's current on-screen location is added to its
     * existing translation. For example, a button at (100, 400) with point (300, 100) shifts by
     * (200, -300). A second call with the same point finds a gap of zero.
     */
    fun updateCloseButton(point: Point) {
        val p = binding.btnClose.locationOnScreen
        val translationX = point.x - p.x
        val translationY = point.y - p.y
        binding.btnClose.translationX = binding.btnClose.translationX + translationX
        binding.btnClose.translationY = binding.btnClose.translationY + translationY
    }
}
