/*
 * Runs a level that starts behind a help panel: the first CommandHelp slides the panel away and
 * reveals a hidden layout, after which animation commands are accepted. Completion comes from
 * tapping a clickable span in the text, which only counts while the AutoChangeView animation is
 * paused far enough down. progress records whether help has already been shown, and the view's
 * scroll offset is saved and restored across state changes.
 */
package com.kk.braincode.ui.levelmanager.level

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import androidx.annotation.Keep
import androidx.appcompat.widget.AppCompatTextView
import com.kk.braincode.R
import com.kk.braincode.commands.BaseCommand
import com.kk.braincode.commands.CommandAnim
import com.kk.braincode.commands.CommandHelp
import com.kk.braincode.databinding.Level37Binding
import com.kk.braincode.ui.views.AutoChangeView
import app.anim.getFormattedString
import app.util.measureHeight
import app.util2.setClickableSpan
import java.util.ArrayList

class Level37
@Keep
constructor(context: Context) :
    Level<Level37Binding>(Level37Binding::inflate, context),
    HelpProceedLevel {

    private val autoChangeView: AutoChangeView
        get() = binding.autoChangeView

    private val textView: AppCompatTextView
        get() = binding.textView

    private val helpView: AppCompatTextView
        get() = binding.helpView

    override fun runCommand(command: BaseCommand<*>) {
        // Until help has been used (progress 0), CommandAnim is dropped before it reaches the base
        // class.
        if (command is CommandAnim && progress == 0) {
            return
        }
        super.runCommand(command)
        // Only the first help command starts the reveal. Setting progress to 1 lets later help
        // commands and the CommandAnim check above pass through. The panel moves up by twice its
        // measured height while fading out over 1000 ms.
        if (command is CommandHelp && progress == 0) {
            progress = 1
            helpView.animate()
                .translationY(-(2 * helpView.measureHeight()).toFloat())
                .alpha(0f)
                .setDuration(1000L)
                .withEndAction { runCommandEnd() }
                .start()
        }
    }

    private fun runCommandEnd() {
        // Second step of the reveal, run after the help panel animation ends: the hidden layout
        // returns to its laid-out position at full opacity within 500 ms.
        binding.hiddenLayout.animate()
            .translationY(0f)
            .alpha(1f)
            .setDuration(500L)
            .start()
    }

    override fun onRestoreAdditionalParams(bundle: Bundle) {
        super.onRestoreAdditionalParams(bundle)
        // Falls back to the current offset when the key is absent. A saved offset is applied only
        // if it is positive and the animator is paused, so a running animation is left alone.
        val offset = bundle.getFloat("tvElevenViewOffset", autoChangeView.offset)
        if (offset > 0 && autoChangeView.animator.isPaused()) {
            autoChangeView.offset = offset
            autoChangeView.postInvalidateOnAnimation()
        }
    }

    override fun onSaveAdditionalParams(bundle: Bundle) {
        bundle.putFloat("tvElevenViewOffset", autoChangeView.offset)
    }

    override fun tips(): ArrayList<String> {
        return arrayListOf(
            this.getFormattedString(R.string.level37_tip1),
            this.getFormattedString(R.string.level37_tip2),
            this.getFormattedString(R.string.level37_tip3),
            this.getFormattedString(R.string.level37_tip4),
            this.getFormattedString(R.string.level37_tip5),
            this.getFormattedString(R.string.level37_tip6),
            this.getFormattedString(R.string.level37_tip7)
        )
    }

    override  fun initUI(landscape: Boolean) {
        setClickableSpan()
    }

    override fun onThemeChanged() {
        setClickableSpan()
    }

    private fun setClickableSpan() {
        // Rebuilt from the current text at setup and on each theme change. LinkMovementMethod is
        // what lets the span receive taps, and the transparent highlight color hides the tap
        // highlight.
        val spanableText = SpannableString(textView.text)
        spanableText.setClickableSpan(
            this.context,
            this.getFormattedString(R.string.level37_ow_text),
            ::clickableSpanHandler
        )
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.highlightColor = Color.TRANSPARENT
        textView.text = spanableText
        textView.isClickable = true
        textView.isFocusable = true
    }

    // Completes the level once the scrolled text is paused far enough down
    private fun clickableSpanHandler() {
        // The threshold is two thirds of the view height, for example 600 px for a 900 px tall
        // view. A tap while the animation runs, or at a smaller offset, does nothing.
        if (autoChangeView.animator.isPaused && autoChangeView.offset > autoChangeView.height / 3f * 2f) {
            postEventOnLevelComplete()
        }
    }

    override fun completeTip(): String {
        return this.getFormattedString(R.string.level37_complete_tip)
    }

    override fun solution(): String {
        return this.getFormattedString(R.string.level37_solution)
    }
}
