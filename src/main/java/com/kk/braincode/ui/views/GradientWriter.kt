/*
 * Renders text one character at a time. A handler loop advances revealedIndex, and onDraw paints
 * each revealed character in a base or gradient colour with its target colour fading in over it,
 * then draws everything at full opacity once textShown is set. Text setters reset timing state,
 * assign colour ranges, and remeasure the per-character widths that onDraw uses to step along each
 * line. startWriting posts a task on mainHandler; fadeRunnable and scheduleNextFrame then
 * reschedule each other on fadeHandler while isAnimatingFadeIn holds, until finishRunnable ends
 * the fade. onResult and onFailure save and restore state under Bundle keys prefixed with the
 * request code.
 */
package com.kk.braincode.ui.views

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.anim.getFormattedString
import app.animation.ViewAnimatorListener
import androidx.core.content.ContextCompat as ColorResolver
import app.game.BundleExtras
import app.logging.AppLogger
import com.kk.braincode.R
import app.runner.TaskRunnable
import app.ui.CommandHighlighter
import app.ui.StyledCommand as HighlightResult
import app.ui.callbacks.PauseConfig
import app.ui.callbacks.ResultListener
import com.kk.braincode.utils.IndicesAndColor

class GradientWriter(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs, 0), ResultListener {

    /**
     * baseColor is the first colour a revealed character shows; defaultColor colours any character
     * that no indicesAndColors range covers, and XML can override it.
     */
    val baseColor: Int = ColorResolver.getColor(context, 2131099778)
    var defaultColor: Int = ColorResolver.getColor(context, 2131100650)

    var textShown = false

    var currentFadeOutIndex = -1

    /**
     * Holds the highest index revealed so far, with -1 for none; fadeRunnable increments before
     * stamping, so its first run reveals index 0.
     */
    var revealedIndex = -1
    var isAnimatingFadeIn = false

    val mainHandler = Handler(Looper.getMainLooper())
    var onFadeInFinished: () -> Unit = {}

    /**
     * Maps each character index to the wall-clock millisecond it was revealed; onDraw derives that
     * character's fade progress from it.
     */
    val charShownTimes = mutableMapOf<Int, Long>()
    val charFadeTimes = mutableMapOf<Int, Long>()
    /**
     * Holds one width per character, each measured alone; onDraw advances x by these, so they must
     * be rebuilt whenever the text changes.
     */
    val charWidths = mutableListOf<Float>()
    val pauseConfigs = mutableListOf<PauseConfig>()

    val fadeAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 200L
        addUpdateListener(ViewAnimatorListener(this@GradientWriter, 7))
        repeatCount = ValueAnimator.INFINITE
    }

    val fadeHandler = Handler(Looper.getMainLooper())
    /**
     * Each run reveals one more character and stamps when that index appeared. Once revealedIndex
     * reaches the text length, the fade-in ends 200 ms later, when the last character has faded
     * in (100 ms in baseColor, then 100 ms of blending).
     */
    val fadeRunnable = Runnable {
        // Does nothing once the fade-in has stopped, so a run left behind by a stopped fade has no
        // effect.
        if (isAnimatingFadeIn && revealedIndex < text.length) {
            revealedIndex++
            charShownTimes[revealedIndex] = System.currentTimeMillis()
            postInvalidateOnAnimation()
            // For "Hi", successive runs set revealedIndex to 0, 1 and 2, and the run reaching 2
            // posts finishRunnable instead of another frame.
            if (revealedIndex < text.length) scheduleNextFrame() else fadeHandler.postDelayed(finishRunnable, 200L)
        }
    }

    /** Shows the whole text, stops the fade animator and runs onFadeInFinished once. */
    val finishRunnable = Runnable {
        if (isAnimatingFadeIn) {
            textShown = true
            isAnimatingFadeIn = false
            fadeAnimator.cancel()
            // The callback is swapped out before it is called, so a callback that calls
            // startWriting again keeps the new callback it installs.
            val onFinished = onFadeInFinished
            onFadeInFinished = {}
            onFinished()
            postInvalidateOnAnimation()
        }
    }
    /**
     * Holds the colour groups for the current text; onDraw uses the first group whose ranges
     * contain a character's index, and defaultColor otherwise.
     */
    var indicesAndColors: ArrayList<IndicesAndColor>? = null

    /** When set, a revealed character first shows in these colours (by index) instead of baseColor. */
    val gradientColors = ArrayList<GradientColor>()

    init {
        attrs?.let {
            val ta = context.obtainStyledAttributes(it, R.styleable.GradientWriter)
            // Attributes are read by index: 0 is the text, 1 the default colour, 2 the command
            // flag, 3 the target substring, 4 its colour and 5 the shown flag.
            val xmlText: CharSequence = ta.getText(0) ?: ""
            val hasCommands = ta.getBoolean(2, false)

            val colorTargetText: String? = ta.getString(3)
            defaultColor = ta.getColor(1, defaultColor)
            val specialTextColor = ta.getColor(4, defaultColor)
            textShown = ta.getBoolean(5, textShown)

            if (hasCommands) {
                setTextWithCommands(xmlText)
            } else if (colorTargetText != null) {
                reset()
                setText(xmlText)
                indicesAndColors = null
                val spannable = SpannableString(xmlText)
                val highlight: HighlightResult = if (getContext() == null) {
                    HighlightResult(spannable, ArrayList<IndicesAndColor>())
                } else {
                    // Only the first case-insensitive match is coloured; for "Run the code" with
                    // target "CODE", startIndex is 8 and the stored range is (8, 12).
                    val startIndex = spannable.indexOf(colorTargetText, ignoreCase = true)
                    val ranges = ArrayList<Pair<Int, Int>>()
                    if (startIndex >= 0 && startIndex < spannable.length) {
                        spannable.setSpan(
                            ForegroundColorSpan(specialTextColor),
                            startIndex,
                            colorTargetText.length + startIndex,
                            0
                        )
                        ranges.add(Pair(startIndex, colorTargetText.length + startIndex))
                    }
                    // Even with no match, one IndicesAndColor with an empty range list is stored.
                    HighlightResult(spannable, arrayListOf(IndicesAndColor(ranges, specialTextColor)))
                }
                indicesAndColors = highlight.indicesForeground
                layoutCharacters()
            } else if (!xmlText.isBlank()) {
                setSimpleText(xmlText)
            }
            // Read again because each setter above ends in layoutCharacters, which sets textShown
            // to false.
            textShown = ta.getBoolean(5, textShown)
            ta.recycle()
        }
        if (isInEditMode) {
            textShown = true
        }
    }

    override fun onResult(requestCode: Int, result: Bundle) {
        result.putString("${requestCode}_text", text?.toString())
        result.putBoolean("${requestCode}_textShown", textShown)
        result.putBoolean("${requestCode}_isAnimatingFadeIn", isAnimatingFadeIn)
        result.putBoolean("${requestCode}_isAnimatingFadeOut", false)
        result.putInt("${requestCode}_currentFadeOutCharacterIndex", currentFadeOutIndex)
        result.putParcelableArrayList("${requestCode}_indices_and_color", indicesAndColors)
    }

    override fun onFailure(requestCode: Int, savedInstanceState: Bundle) {
        AppLogger.log(this, "retrieveCustomProperties")
        val savedText = savedInstanceState.getBoolean("${requestCode}_textShown", textShown)
        val savedFadeInState = savedInstanceState.getBoolean("${requestCode}_isAnimatingFadeIn", isAnimatingFadeIn)
        val savedFadeOutState = savedInstanceState.getBoolean("${requestCode}_isAnimatingFadeOut", false)
        val dialogMessage = savedInstanceState.getString("${requestCode}_text", text?.toString())
        setText(dialogMessage)
        // Any fade in progress collapses to fully shown text, and the counters go back to -1, so a
        // restore never resumes a half-finished reveal.
        textShown = savedText || savedFadeInState || savedFadeOutState
        isAnimatingFadeIn = false
        revealedIndex = -1
        currentFadeOutIndex = -1
        // On API 33 and up the BundleExtras helper reads the list; an exception in either branch
        // leaves no colour ranges, so every character falls back to defaultColor.
        indicesAndColors = try {
            if (Build.VERSION.SDK_INT >= 33) BundleExtras.getIndicesAndColorList(savedInstanceState, "${requestCode}_indices_and_color") else savedInstanceState.getParcelableArrayList<IndicesAndColor>("${requestCode}_indices_and_color")
        } catch (exception: Exception) {
            null
        }
        // Widths are remeasured for the restored text because setText alone does not touch
        // charWidths.
        charWidths.apply {
            clear()
            for (i in 0 until text.length) {
                add(paint.measureText(text[i].toString()))
            }
        }
        postInvalidateOnAnimation()
        if (textShown) {
            fadeHandler.removeCallbacksAndMessages(null)
            fadeHandler.removeCallbacks(fadeRunnable)
        }
    }

    // Shows the given string resource without pauses and fades it in after the delay.
    fun setTextAnimated(resId: Int, delay: Long, action: (() -> Unit)?) {
        pauseConfigs.clear()
        pauseConfigs.addAll(emptyList())
        setSimpleText(getFormattedString(resId))
        startWriting(delay, action)
    }

    @JvmOverloads
    fun startWriting(delay: Long = 0L, onFinished: (() -> Unit)? = null) {
        reset()
        textShown = false
        revealedIndex = -1
        currentFadeOutIndex = -1
        onFadeInFinished = onFinished ?: {}
        mainHandler.postDelayed(TaskRunnable(7, this@GradientWriter, onFinished), delay)
    }

    /**
     * Sets textShown to false, so callers that want the text visible must set it afterwards, as
     * init does.
     */
    fun layoutCharacters() {
        charWidths.apply {
            clear()
            for (i in 0 until text.length) {
                add(paint.measureText(text[i].toString()))
            }
        }
        textShown = false
        pauseConfigs.forEach { pauseConfig ->
            val breakString = getFormattedString(2131886302)
            val indexOfBreak = text.indexOf(breakString, ignoreCase = true)
            // Every pause gets the position just past the first break string, or -1 when it is
            // absent: a 3-character marker at index 5 gives 8, so the loop waits 1000 ms after
            // revealing index 8.
            pauseConfig.resId = if (indexOfBreak > -1) indexOfBreak + breakString.length else -1
        }
    }

    /**
     * Leaves revealedIndex, textShown and the text untouched, and drops onFadeInFinished without
     * calling it.
     */
    fun reset() {
        // Pending fadeHandler and mainHandler callbacks are removed here.
        fadeHandler.removeCallbacksAndMessages(null)
        mainHandler.removeCallbacksAndMessages(null)
        fadeAnimator.cancel()
        charShownTimes.clear()
        charFadeTimes.clear()
        isAnimatingFadeIn = false
        onFadeInFinished = {}
    }

    fun setSimpleText(newText: CharSequence?) {
        reset()
        setText(newText ?: "")
        indicesAndColors = null
        layoutCharacters()
    }

    fun setTextWithCommands(newText: CharSequence) {
        reset()
        setText(newText)
        indicesAndColors = null
        indicesAndColors = CommandHighlighter.buildStyledCommand(context, newText).indicesForeground
        layoutCharacters()
    }

    fun setTextWithCommands(resId: Int) {
        reset()
        setText(context.getString(resId))
        indicesAndColors = null
        indicesAndColors = CommandHighlighter.buildStyledCommand(context, text).indicesForeground
        layoutCharacters()
    }

    fun scheduleNextFrame() {
        // Waits longer when the revealed character ends a pause marker
        val delay = when {
            isAnimatingFadeIn -> {
                when (pauseConfigs.find { it.resId == revealedIndex && revealedIndex != -1 }) {
                    null -> 25L
                    else -> 1000L
                }
            }
            else -> 10L
        }
        fadeHandler.postDelayed(fadeRunnable, delay)
    }

    /**
     * Detaching cancels the animator and removes fade callbacks but keeps isAnimatingFadeIn, so
     * re-attaching restarts both from the current revealedIndex.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isAnimatingFadeIn && !fadeAnimator.isRunning) {
            fadeAnimator.start()
        }
        if (isAnimatingFadeIn) {
            fadeHandler.removeCallbacksAndMessages(null)
            if (revealedIndex < text.length) scheduleNextFrame() else fadeHandler.postDelayed(finishRunnable, 200L)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        fadeAnimator.cancel()
        fadeHandler.removeCallbacksAndMessages(null)
    }

    /**
     * index runs across all lines of the text while charIndex restarts for each line, and each
     * character is drawn alone at lineLeft.
     */
    override fun onDraw(canvas: Canvas) {
        val layout = getLayout()
        var line: Int
        var lineStart: Int
        var lineEnd: Int
        var lineLeft: Float
        var baseline: Float
        var visibleText: String
        var index: Int
        var charIndex: Int
        var visibleChar: Char
        var targetColor: Int
        var elapsedTime: Long

        val currentTime = System.currentTimeMillis()
        // The layout's coordinates start inside the padding, as in TextView's own drawing.
        canvas.save()
        canvas.translate(totalPaddingLeft.toFloat(), totalPaddingTop.toFloat())

        line = 0
        index = 0
        while (line < layout.lineCount) {
            lineStart = layout.getLineStart(line)
            lineEnd = layout.getLineEnd(line)
            lineLeft = layout.getLineLeft(line)
            baseline = layout.getLineBaseline(line).toFloat()
            visibleText = text.subSequence(lineStart, lineEnd).toString()

            charIndex = 0
            while (charIndex < visibleText.length) {
                visibleChar = visibleText[charIndex]
                charIndex++
                if (!textShown && isAnimatingFadeIn) {
                    // Unrevealed characters are skipped without advancing index, so every later
                    // character is skipped as well.
                    if (index > revealedIndex) {
                        continue
                    }
                    // Revealed characters start in the base color and fade into their target color
                    paint.color = if (gradientColors.isEmpty()) baseColor else gradientColors[index % gradientColors.size].color
                    paint.alpha = if (index <= revealedIndex) 255 else 0
                    canvas.drawText(visibleChar.toString(), lineLeft, baseline, paint)
                    targetColor = indicesAndColors?.find { indicesAndColor ->
                        indicesAndColor.colorRanges.any { colorRange ->
                            index in colorRange.first..colorRange.last
                        }
                    }?.color ?: defaultColor
                    paint.color = targetColor
                    // An unstamped index gives Long.MAX_VALUE, a negative elapsed time and a
                    // progress of 0.
                    elapsedTime = currentTime - (charShownTimes[index] ?: Long.MAX_VALUE)
                    // The target colour stays hidden for 100 ms and then rises over the next 100
                    // ms; 150 ms after the reveal gives 0.5 and an alpha of 127.
                    val progress = if (elapsedTime < 100L) 0f else {
                        val fraction = (elapsedTime - 100L).toFloat() / 100L
                        fraction.coerceIn(0f, 1f)
                    }
                    paint.alpha = (progress * 255).toInt()
                    canvas.drawText(visibleChar.toString(), lineLeft, baseline, paint)
                    lineLeft += charWidths[index]
                    index++
                } else if (textShown) {
                    // Shown text draws every character at full opacity in its target colour; with
                    // neither flag set, nothing is drawn.
                    paint.color = indicesAndColors?.find { colorPair ->
                        colorPair.colorRanges.any { range ->
                            index in range.first..range.last
                        }
                    }?.color ?: defaultColor
                    paint.alpha = 255
                    canvas.drawText(visibleChar.toString(), lineLeft, baseline, paint)
                    // If charWidths is shorter than the text, the lookup throws and is caught,
                    // leaving x where it was.
                    try {
                        lineLeft += charWidths[index]
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                    }
                    index++
                }
            }
            line++
        }
        canvas.restore()
    }
}
