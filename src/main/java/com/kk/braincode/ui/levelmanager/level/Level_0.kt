/*
 * Runs the tutorial level as a series of stages counted by the inherited `progress` field. Stages
 * advance when typed lines finish, when a command is entered and when the theme changes.
 * `setupLevel` types the first line, and each `onTypeFinished` call then starts the next step: the
 * second line, the third line as the first slides away, and then the keyboard sliding in. At stage
 * 3, `onCommandFinished` reads the player's answer: yes leads to a request to switch theme, and no
 * leads to a closing line and the exit screen. `onLevelChangedTheme` ends the tutorial once the
 * theme matches `expectedTheme`, which is saved to and restored from the bundle.
 */
package com.kk.braincode.ui.levelmanager.level

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.annotation.Keep
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.kk.braincode.R
import com.kk.braincode.databinding.Level0Binding
import com.kk.braincode.ui.views.BubbleView
import com.kk.braincode.ui.views.KeyboardView
import com.kk.braincode.ui.views.TagView
import com.kk.braincode.ui.views.TypeWriter

import repository.LevelRepository

import command.CommandManager

import levels.LevelManager
import levels.Screen

import utils.getFormattedString
import utils.getStringFor
import utils.getThemeColor

import anim.TypeWriterListener
import anim.MoveAnimation

import extensions.getTextWidth

/**
 * Also acts as its own `TypeWriterListener`, so every `type` call that passes `listener = this`
 * comes back into `onTypeFinished`, where the branch taken depends on the current `progress`.
 */
@SuppressLint("SetTextI18n")
class Level_0 @Keep constructor(context: Context, cm: CommandManager, lm: LevelManager, levelNumber: Int, repo: LevelRepository) : Level<Level0Binding>(Level0Binding::inflate, context, cm, lm, levelNumber, repo), TypeWriterListener {
    private lateinit var hint: AppCompatTextView
    private lateinit var tvLetsStart: AppCompatTextView
    /**
     * Types the first two lines and is reused at stage 5 for the final line after its text is
     * cleared.
     */
    private lateinit var tvWelcomeText: TypeWriter
    private lateinit var tvWelcomeText2: TypeWriter
    private lateinit var tvWelcomeText3: TypeWriter
    /**
     * Hosts the start button that is inflated when the tutorial completes.
     */
    private lateinit var underKeyboardView: RelativeLayout
    /**
     * Returns the same string as `getLevelCompleteTip`.
     */
    override fun getSmallTip(): Int {
        return R.string.level_0_tip
    }

    /**
     * Returns 0 whatever `levelNumber` was passed to the constructor.
     */
    override fun getLevelNumber(): Int {
        return 0
    }

    /**
     * Container for the input hint, faded in to prompt the player and faded out once an answer is
     * accepted.
     */
    private lateinit var hintLay: ViewGroup
    private lateinit var bubbleView: BubbleView
    // Theme the player has to switch to in order to finish the tutorial
    private var expectedTheme: Int = R.style.BlackTheme
    /**
     * Runs as the end action of the input view's slide-in at stage 2; fades in a hint showing the
     * yes answer, from alpha 0 to 1 over 300 ms.
     */
    private fun onKeyboardShow() {
        requestFocus()
        inputView.requestFocus()
        hintLay.alpha = 0f
        hint.text = colorizeTag(resources.getString(R.string.text_yes))
        hintLay.animate().alpha(1f).setDuration(300).start()
    }

    /**
     * Binds this level's views before calling super. `underKeyboardView` and `bubbleView` come
     * from the activity's view, the rest from this level's own layout. Sets a 90 ms per-character
     * typing delay, hides the tip button and marks `hintLay` as the active view.
     */
    override fun attachToActivity(view: ViewGroup, animate: Boolean, keyboard: KeyboardView, inputView: TagView, btnTip: View, rvLastCommands: RecyclerView) {
        underKeyboardView = view.findViewById(R.id.underKeyboardView)
        tvWelcomeText = findViewById(R.id.tvWelcomeText)
        tvWelcomeText2 = findViewById(R.id.tvWelcomeText2)
        tvWelcomeText3 = findViewById(R.id.tvWelcomeText3)
        hintLay = findViewById(R.id.hintLay)
        bubbleView = view.findViewById(R.id.bubbleView)
        hint = findViewById(R.id.hint)
        hint.setTextColor(context.getThemeColor(R.attr.tag_view_text_color))
        hint.setTextColor(context.getThemeColor(R.attr.tag_view_text_color))
        tvWelcomeText.setTextColor(context.getThemeColor(R.attr.logo_main_color))
        tvWelcomeText2.setTextColor(context.getThemeColor(R.attr.logo_main_color))
        tvWelcomeText.setCharacterDelay(90)
        tvWelcomeText2.setCharacterDelay(90)
        tvWelcomeText3.setCharacterDelay(90)
        btnTip.visibility = View.GONE

        setActiveView(hintLay)
        super.attachToActivity(view, animate, keyboard, inputView, btnTip, rvLastCommands)
    }

    override fun getLevelSolution(): String {
        return ""
    }

    override fun getLevelCompleteHeader(): String {
        return getStringFor(R.string.tutorial_completed)
    }

    override fun getLevelCompleteTip(): String {
        return getStringFor(R.string.level_0_tip)
    }

    /**
     * True only at stage 5, which is reached in `onLevelChangedTheme`.
     */
    override fun isLevelCompleted(): Boolean {
        return progress == 5
    }

    override fun onTypeFinished() {
        when (progress) {
            0 -> {
                progress = 1
                tvWelcomeText.setText(tvWelcomeText.text.toString() + System.lineSeparator())
                tvWelcomeText.type(getStringFor(R.string.level_0_line_2), lastLine = true, delay = 300, delayStart = 1000, noCursor = true)
            }
            1 -> {
                progress = 2
                tvWelcomeText.isCursorVisible = false
                // The fade and the move both wait 2000 ms and then run for 1000 ms; `fillAfter`
                // keeps the line hidden and shifted afterwards.
                val mFadeOut = AlphaAnimation(1f, 0f)
                mFadeOut.duration = 1000
                mFadeOut.startOffset = 2000
                mFadeOut.fillAfter = true

                val mMoveLeftUp = MoveAnimation(tvWelcomeText, -tvWelcomeText.getTextWidth().toFloat())
                mMoveLeftUp.duration = 1000
                mMoveLeftUp.startOffset = 2000
                mMoveLeftUp.fillAfter = true


                // With `false`, the set does not share one interpolator, so each animation keeps
                // its own.
                val set = AnimationSet(false)
                set.addAnimation(mMoveLeftUp)
                set.addAnimation(mFadeOut)

                tvWelcomeText.startAnimation(set)

                tvWelcomeText2.requestFocus()
                // The 3000 passed here equals the 2000 ms offset plus the 1000 ms duration of the
                // animations above.
                tvWelcomeText2.type(getStringFor(R.string.level_0_line_3), 3000, ignoreSpaces = true, listener = this)
            }
            2 -> {
                tvWelcomeText.visibility = View.GONE
                progress = 3
                keyboard.visibility = View.VISIBLE
                inputView.visibility = View.VISIBLE
                keyboard.alpha = 0f
                inputView.alpha = 0f

                // Posted so the keyboard has been laid out after turning visible. Both views start
                // shifted down by the keyboard's height and then slide to 0 while fading in over
                // 1000 ms.
                keyboard.post {
                    keyboard.translationY = keyboard.height.toFloat()
                    inputView.translationY = keyboard.height.toFloat()
                    keyboard.animate().translationY(0f).alpha(1f).setDuration(1000).start()
                    inputView.animate().translationY(0f).alpha(1f).setDuration(1000).withEndAction { onKeyboardShow() }.start()
                }
            }
            3 -> {
                // Tag is normalized as in `onCommandFinished`; a match here means the no path
                // typed its closing line while `progress` stayed 3.
                if (tag != null && noStrings.contains(((tag as String?) ?: "").trim().replace(" ", "").toLowerCase())) {
                    levelManager.navigator.navigate(Screen.Exit)
                }
            }
            4 -> {
                // Builds a slash command from the theme word plus the opposite color name; for
                // example, under `WhiteTheme` it uses `R.string.black`.
                hint.text = colorizeTag("/" + getStringFor(R.string.theme) + getStringFor(if (themeResId == R.style.WhiteTheme) R.string.black else R.string.white))
                hintLay.animate().alpha(1f).setDuration(300).start()
                tvWelcomeText3.clearFocus()
                inputView.requestFocus()
            }
            5 -> {
                // The keyboard drops by its own height, and the input drops by the keyboard's
                // height plus its own, so both leave the screen while fading over 500 ms.
                keyboard.animate().translationY(keyboard.height.toFloat()).alpha(0f).setDuration(500).start()
                inputView.animate().translationY(keyboard.height.toFloat() + inputView.height.toFloat()).alpha(0f).setDuration(500).start()

            }
        }
    }

    override fun setupLevel() {
        keyboard.visibility = View.GONE
        inputView.visibility = View.GONE
        btnTip.visibility = View.GONE
        tvWelcomeText.alpha = 1f
        tvWelcomeText2.alpha = 1f
        tvWelcomeText3.alpha = 1f
        tvWelcomeText.setCharacterDelay(90)
        tvWelcomeText2.setCharacterDelay(90)
        tvWelcomeText3.setCharacterDelay(90)
        tvWelcomeText.requestFocus()
        tvWelcomeText.type(getStringFor(R.string.level_0_line_1), listener = this)
    }

    /**
     * Acts only at stage 3. The tag is trimmed, stripped of spaces and lowercased, so " Y es "
     * becomes "yes" before it is checked against `yesStrings` or `noStrings`.
     */
    override fun onCommandFinished() {
        if (progress == 3 && tag != null && yesStrings.contains((tag as String).trim().replace(" ", "").toLowerCase())) {
            hintLay.animate().alpha(0f).setDuration(300).start()
            // Set before typing starts, so the finish lands in the stage 4 branch and shows the
            // theme hint.
            progress = 4
            tvWelcomeText2.isCursorVisible = false
            val mFadeOut = AlphaAnimation(1f, 0f)
            mFadeOut.duration = 1000
            mFadeOut.startOffset = 2000
            mFadeOut.fillAfter = true

            val mMoveLeftUp = MoveAnimation(tvWelcomeText2, -tvWelcomeText2.getTextWidth().toFloat())
            mMoveLeftUp.duration = 1000
            mMoveLeftUp.startOffset = 0
            mMoveLeftUp.fillAfter = true


            val set = AnimationSet(false)
            set.addAnimation(mMoveLeftUp)
            set.addAnimation(mFadeOut)

            tvWelcomeText2.startAnimation(set)

            tvWelcomeText3.requestFocus()
            // Target theme is the opposite of the current one: White leads to Black, and anything
            // else leads to White.
            expectedTheme = if (themeResId == R.style.WhiteTheme) R.style.BlackTheme else R.style.WhiteTheme
            tvWelcomeText3.type(getFormattedString(R.string.level_0_line_4, getStringFor(if (themeResId == R.style.WhiteTheme) R.string.black_simple else R.string.white_simple)), 1500, ignoreSpaces = true, listener = this)
            return
        }
        if (progress == 3 && tag != null && noStrings.contains((tag as String).trim().replace(" ", "").toLowerCase())) {
            // Blocks further commands; `progress` stays 3, so the finish of this line takes the
            // stage 3 branch and navigates to `Screen.Exit`.
            lockCommands = true
            hintLay.animate().alpha(0f).setDuration(300).start()

            tvWelcomeText2.isCursorVisible = false
            val mFadeOut = AlphaAnimation(1f, 0f)
            mFadeOut.duration = 1000
            mFadeOut.startOffset = 2000
            mFadeOut.fillAfter = true

            val mMoveLeftUp = MoveAnimation(tvWelcomeText2, -tvWelcomeText2.getTextWidth().toFloat())
            mMoveLeftUp.duration = 1000
            mMoveLeftUp.startOffset = 0
            mMoveLeftUp.fillAfter = true


            val set = AnimationSet(false)
            set.addAnimation(mMoveLeftUp)
            set.addAnimation(mFadeOut)

            tvWelcomeText2.startAnimation(set)

            tvWelcomeText3.requestFocus()
            tvWelcomeText3.type(getFormattedString(R.string.level_0_line_no_text, getStringFor(if (themeResId == R.style.WhiteTheme) R.string.black else R.string.white)), 1500, ignoreSpaces = true, listener = this)
        }
    }

    /**
     * Recolors the hint on every theme change. The tutorial completes only at stage 4, and only
     * once the new theme equals `expectedTheme`.
     */
    override fun onLevelChangedTheme() {
        hint.text = colorizeTag(hint.text.toString())
        if (progress == 4 && themeResId == expectedTheme) {
            underKeyboardView.removeAllViews()
            val view = View.inflate(context, R.layout.view_under_button, null) as ViewGroup
            // -1 for both sizes makes the inflated button fill `underKeyboardView`.
            view.layoutParams = RelativeLayout.LayoutParams(-1, -1)
            underKeyboardView.addView(view)

            tvLetsStart = view.findViewById(R.id.tvLetsStart)
            // Clicking posts the completion event, removes the button, and after 400 ms snaps the
            // keyboard and input back into place, then focuses the input.
            tvLetsStart.setOnClickListener {
                postEventOnLevelComplete()
                underKeyboardView.removeAllViews()
                keyboard.animate().setStartDelay(400).translationY(0f).alpha(1f).setDuration(0).start()
                inputView.animate().setStartDelay(400).translationY(0f).alpha(1f).setDuration(0).withEndAction { inputView.requestFocus() }.start()
            }
            progress = 5
            hintLay.alpha = 0f

            tvWelcomeText.setText("")
            tvWelcomeText.alpha = 1f
            tvWelcomeText.setCharacterDelay(90)
            tvWelcomeText2.visibility = View.GONE
            tvWelcomeText3.visibility = View.GONE
            (tvWelcomeText.layoutParams as? LinearLayout.LayoutParams)?.topMargin = 0
            tvWelcomeText.type(getStringFor(R.string.level_0_line_5), delayStart = 300, listener = this)
        }
    }

    /**
     * Falls back to the current value when the key is missing; the key must match the one used in
     * `onSaveAdditionalParams`.
     */
    override fun onRestoreAdditionalParams(bundle: Bundle) {
        expectedTheme = bundle.getInt("expectedTheme", expectedTheme)
    }

    override fun onSaveAdditionalParams(bundle: Bundle) {
        bundle.putInt("expectedTheme", expectedTheme)
    }

}
