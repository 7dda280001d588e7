/*
 * Builds an error panel from an inflated layout whose four children are looked up by id and
 * wrapped in ErrorViewBinding, failing at construction if any is missing. The panel starts
 * transparent and invisible. showError fills the title, optional subtitle and message, clears
 * pending main-thread callbacks and plays a scale-in animation whose update and end steps are
 * ErrorView callbacks. Detaching returns it to the hidden state.
 */
package com.kk.braincode.ui.views

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.anim.animateScale
import app.anim.getFormattedString
import app.anim.makeVisibleAndPost
import app.anim.setAlphaZero
import app.anim.setClickAction
import app.anim.setInvisible
import app.anim.setVisibilityFlags
import androidx.viewbinding.ViewBindings as ViewLookup
import androidx.core.content.ContextCompat as ColorResolver
import app.databinding.ErrorViewBinding
import app.ui.CommandHighlighter
import app.ui.callbacks.ErrorViewAction
import app.ui.callbacks.ErrorViewRunnable
import com.kk.braincode.R

class ErrorView(context: Context, val attrs: AttributeSet?) : RelativeLayout(context, attrs, 0) {

    @JvmField val binding: ErrorViewBinding
    @JvmField val handler = Handler(Looper.getMainLooper())
    /**
     * Runs ErrorViewAction with code 1, the same action the image's click handler gets.
     */
    @JvmField val hideRunnable = Runnable { ErrorViewAction(this, 1).invoke(this) }

    init {
        // Inflating with this view as parent attaches the children directly, so findChildViewById
        // can reach them.
        LayoutInflater.from(context).inflate(2131558599, this)
        val imageView = ViewLookup.findChildViewById<AppCompatImageView>(this, 2131361926)
            ?: throw missingViewError(2131361926)
        val textView = ViewLookup.findChildViewById<AppCompatTextView>(this, 2131362516)
            ?: throw missingViewError(2131362516)
        val textView2 = ViewLookup.findChildViewById<AppCompatTextView>(this, 2131362522)
            ?: throw missingViewError(2131362522)
        val textView3 = ViewLookup.findChildViewById<AppCompatTextView>(this, 2131362530)
            ?: throw missingViewError(2131362530)
        binding = ErrorViewBinding(this, imageView, textView, textView2, textView3)

        imageView.makeVisibleAndPost()
        imageView.setClickAction(ErrorViewAction(this, 1))

        val displayText = context?.getString(2131886175) ?: ""
        textView.text = CommandHighlighter.buildSpannedText(context, displayText, null)

        setBackgroundResource(R.drawable.error_view_background)
        setAlphaZero()
        setInvisible()
    }

    /**
     * Puts the id's full resource name in the message so a layout mismatch reports which child was
     * absent.
     */
    private fun missingViewError(id: Int): NullPointerException {
        val resourceName = resources.getResourceName(id)
        return NullPointerException("Missing required view with ID: $resourceName")
    }

    fun showError(resId: Int, subTextRes: Int?, vararg args: Any?) {
        with(binding) {
            if (subTextRes != null) {
                subtitleText.makeVisibleAndPost()
                subtitleText.setText(subTextRes)
            }

            // Runs whether or not a subtitle was given, with the first flag true only when
            // subTextRes is non-null.
            subtitleText.setVisibilityFlags(subTextRes != null, false)

            val message = getFormattedString(resId, *args)

            // Clearing every pending message, hideRunnable included, keeps a delayed callback from
            // an earlier showError from acting on this one.
            handler.removeCallbacksAndMessages(null)
            handler.removeCallbacks(hideRunnable)
            // Resetting to transparent and invisible first means each call animates from the same
            // starting state.
            setAlphaZero()
            setInvisible()

            animateScale(
                fromScaleX = 0.7f,
                toScaleX = 1f,
                fromScaleY = 0.7f,
                duration = 300L,
                onUpdate = ErrorViewAction(this@ErrorView, 0),
                endAction = ErrorViewRunnable(this@ErrorView, 0)
            )

            titleText.setTextColor(ColorResolver.getColor(context, 2131099772))
            titleText.setText(getFormattedString(2131886223))

            messageText.setText(CommandHighlighter.buildSpannedText(context, message, null))
        }
    }

    /**
     * Returns to the hidden state so a re-attached panel does not show a stale error.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        clearAnimation()
        setAlphaZero()
        setInvisible()
    }
}
