package com.kk.braincode.ui.views.add_edit_command

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Build
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.res.ResourcesCompat
import com.kk.braincode.R
import com.kk.braincode.commands.BaseCommand
import app.commands.CommandSet
import app.commands.CommandRegistry
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * An edit text that colors a recognized command keyword with the primary color and the rest with
 * the secondary color, and reports the parsed command on each distinct text.
 */
class CommandEditText(
    context: Context,
    attrs: AttributeSet?
) : AppCompatEditText(context, attrs, 0), KoinComponent {

    /**
     * The same two span objects are reused, so each pass can remove the previous coloring before
     * applying it again.
     */
    private val primaryColorSpan = ForegroundColorSpan(context.getColor(R.color.textColor))
    private val secondaryColorSpan = ForegroundColorSpan(context.getColor(R.color.textColor2nd))

    private val commandManagerLazy = inject<CommandRegistry>()
    private val commandManager by commandManagerLazy

    /**
     * Slides the text out over 500 ms: at the start the focus is dropped, the text then rises by
     * the bounds height times the fraction, and at the end it is cleared and the offset reset.
     */
    private val slideAnimatorLazy = lazy {
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 500L
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { animation ->
                val fraction = animation.animatedValue as Float
                if (fraction == 0f) clearFocus()
                verticalOffset = -bounds.bottom * fraction
                if (fraction == 1f) {
                    setText("")
                    setSelection(0)
                    verticalOffset = 0f
                }
                postInvalidateOnAnimation()
            }
        }
    }
    private val slideAnimator by slideAnimatorLazy

    private var verticalOffset: Float = 0.0f

    private var bounds = Rect()

    var onCommandChanged: ((String, BaseCommand<*>?, String?) -> Unit)? = null

    init {
        // Holds the last text handled, so a notification with an unchanged string neither recolors
        // nor calls onCommandChanged again.
        var previousText = ""
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(editable: Editable?) {
                val text = textOrEmpty
                if (text == previousText) return
                previousText = text
                // Old spans are removed first, so the coloring also disappears when the text no
                // longer starts with any keyword.
                editable?.removeSpan(primaryColorSpan)
                editable?.removeSpan(secondaryColorSpan)
                val currentCommand = command
                if (editable != null && currentCommand != null) {
                    // parseCommand matches with startsWith, so the keyword never runs past the
                    // text. For keyword "cmd" and text "cmd:ab", 0..3 gets the primary color and
                    // 3..6 the secondary color.
                    val keywordEnd = currentCommand.name.length
                    editable.setSpan(primaryColorSpan, 0, keywordEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // No secondary span is set when the text is exactly the keyword, because the
                    // range would be empty.
                    if (keywordEnd < editable.length) {
                        editable.setSpan(secondaryColorSpan, keywordEnd, editable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
                // Called for every distinct text, with a null command and param when nothing
                // matches.
                onCommandChanged?.invoke(text, currentCommand, param)
            }
        })
    }

    /**
     * Prepare slide animation and start it.
     */
    fun startSlideAnimation() {
        // Bounds are measured when the animation starts, so they match the text shown at that
        // moment.
        bounds = getBounds()
        slideAnimator.start()
    }

    /**
     *
     * @return current entered command as {@link BaseCommand} or null if none was entered.
     * @note You should know that this method may return null if command could not be parsed.
     */
    val command: BaseCommand<*>?
        get() = parseCommand(textOrEmpty).first

    /**
     *
     * @return command's param
     * @note You should know that this method may return null if command could not be parsed.
     */
    val param: String?
        get() = parseCommand(textOrEmpty).second

    /**
     *
     * @return text as string or empty string if is null.
     */
    val textOrEmpty: String
        get() = text?.toString().orEmpty()

    /**
     * Parse a text as command and text
     * @param text - text that will be parsed
     * @return <code>Pair<BaseCommand<*>?, String?></code> where first entry is {@link BaseCommand} or null and second is parameter or null.
     */
    private fun parseCommand(text: String): Pair<BaseCommand<*>?, String?> {
        // The first registered command whose keyword prefixes the text wins. If one keyword is a
        // prefix of another, the order from getCommands decides.
        val command = commandManager.getCommands(CommandSet.Default).firstOrNull {
            text.startsWith(it.name)
        }
        if (command != null) {
            // The search for ':' starts after the keyword. "cmd:abc" gives "abc", while "cmd:" and
            // "cmd" both give a null param.
            val delimiterIndex = text.indexOf(':', command.name.length)
            val startParamIndex = (delimiterIndex + 1)
            val param = when (delimiterIndex) {
                -1 -> null
                else -> if (startParamIndex < text.length) text.substring(startParamIndex) else null
            }

            return command to param
        }

        return null to null
    }

    override fun getAutofillType(): Int {
        // AUTOFILL_TYPE_NONE exists only from API 26, so older versions keep the default type.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            View.AUTOFILL_TYPE_NONE
        else
            super.getAutofillType()
    }

    fun setupCommandColorization(onCommandChanged: (String, BaseCommand<*>?, String?) -> Unit) {
        typeface = ResourcesCompat.getFont(context, R.font.nunito_semi_bold)
        val string = context.getString(R.string.add_command_field_hint)
        val input: Spannable = SpannableString(string)
        // Sets 14sp in pixels, because AbsoluteSizeSpan(int) takes pixels. The hint then still
        // follows the font scale.
        val sizeInPx =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, context.resources.displayMetrics)
                .toInt()
        input.setSpan(AbsoluteSizeSpan(sizeInPx), 0, string.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        hint = input
        this.onCommandChanged = onCommandChanged
    }

    /**
     * Returns the text rectangle in view coordinates, from paddingStart to the measured advance
     * width.
     */
    fun getBounds(): Rect {
        val text = text.toString()
        val bounds = Rect()
        val paint = paint
        paint.getTextBounds(text, 0, text.length, bounds)
        var baseline = baseline
        // getTextBounds is relative to the baseline, where top is negative, so adding the baseline
        // moves the rectangle into view space.
        bounds.top += baseline
        bounds.bottom += baseline
        bounds.left += paddingStart
        bounds.right = (paddingStart + paint.measureText(text)).toInt()
        var lineSpacingExtra = lineSpacingExtra
        var lineSpacingMultiplier = lineSpacingMultiplier
        if (lineSpacingExtra != 0f || lineSpacingMultiplier != 1.0f) {
            // The bottom is scaled by the line spacing. Bottom 60, multiplier 1.2 and extra 4 give
            // 76.
            bounds.bottom = (bounds.bottom * lineSpacingMultiplier + lineSpacingExtra).toInt()
        }
        return bounds
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the animator so it does not keep running after the view leaves the window.
        slideAnimator.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.save()
        // The whole text drawing is shifted down by verticalOffset.
        canvas.translate(0f, verticalOffset)
        super.onDraw(canvas)
        canvas.restore()
    }
}
