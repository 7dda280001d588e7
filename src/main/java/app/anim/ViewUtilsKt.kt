/*
 * Top-level helpers for Android views: visibility and interaction switches,
 * ViewPropertyAnimator-based fades, slides, scales and rotations, screen geometry of rotated views
 * and resource strings, plus a Room builder guard, primitive-to-wrapper class mapping and prefixed
 * logging. The animation helpers share one pattern: when the view is null, the chained safe calls
 * yield null and the end callback runs at once, so callers still get their completion signal.
 * Geometry flows from getScreenLocation into getRotatedBounds, whose rectangles getCenterOffset
 * can compare. logDebug and logError both pass their tags through makeLogTag first.
 */
@file:JvmName("ViewUtilsKt")

package app.anim

import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Point
import android.graphics.RectF
import android.os.Build
import android.util.Log
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.view.Window
import android.view.animation.BaseInterpolator
import android.view.animation.OvershootInterpolator
import androidx.room.Room
import androidx.room.RoomDatabase
import app.levels.dispatch.SupplierRunnable
import app.ui2.AnimatorUpdater
import app.ui2.ClickListenerWrapper
import app.util.measureHeight
import kotlin.math.cos
import kotlin.math.sin
import kotlin.reflect.KClass

fun makeVisibleAndPost(target: View) {
    target.visibility = View.VISIBLE
    target.post(null)
}

fun setupInsetsController(hostView: View) {
    val androidContext = hostView.context
    // When the context chain reaches no Activity (an application or service context, say), there
    // is no window and the keyboard is left as it is.
    val window = findWindow(androidContext) ?: return

    // The compat controller picks its implementation by API level; this hides the keyboard.
    WindowInsetsControllerCompat(window, hostView).hide(WindowInsetsCompat.Type.ime())
}

/**
 * An Activity is itself a ContextWrapper, so its branch must come first; otherwise the search
 * would unwrap past the Activity and return null. Each wrapper layer is peeled off recursively,
 * and any other context ends with null.
 */
fun findWindow(context: Context): Window? {
    return when (context) {
        is Activity -> context.window
        is ContextWrapper -> findWindow(context.baseContext)
        else -> null
    }
}

/**
 * All three flags get the same value, so disabling also drops focusability and clickability, not
 * only the enabled state.
 */
fun setInteractionEnabled(targetView: View, isEnabled: Boolean) {
    targetView.setClickable(isEnabled)
    targetView.setFocusable(isEnabled)
    targetView.setEnabled(isEnabled)
}

fun setAlphaZero(view: View) {
    view.setAlpha(0f)
}

/**
 * A paused animator still reports isStarted, so isPaused is tested first; in the other order a
 * paused animator would stay paused. A running animator is left alone.
 */
fun startOrResume(animator: Animator) {
    if (animator.isPaused) {
        animator.resume()
    } else if (!animator.isStarted) {
        animator.start()
    }
}

/**
 * The default translationY is the negated measureHeight() of the view, so it slides up by that
 * amount; for example a value of 120 ends at translationY -120, and a null view gives 0.
 * translationX always returns to 0, while rotationBy adds alignCenter degrees to the current
 * rotation rather than setting it.
 */
fun animateView(
    targetView: View?,
    alpha: Float = 1f,
    translationY: Float = -(targetView?.measureHeight()?.toFloat() ?: 0f),
    duration: Long = 300L,
    startDelay: Long = 0L,
    alignCenter: Float = 0f,
    onAnimationEnd: (() -> Unit)? = null,
    onUpdate: ((Float) -> Unit)? = null
) {
    // start() returns Unit, so the elvis branch runs only when targetView is null; onAnimationEnd
    // then runs synchronously.
    targetView?.animate()
        ?.setStartDelay(startDelay)
        ?.setDuration(duration)
        ?.alpha(alpha)
        ?.translationX(0f)
        ?.translationY(translationY)
        ?.rotationBy(alignCenter)
        ?.setUpdateListener(AnimatorUpdater(onUpdate, 0))
        ?.withEndAction(SupplierRunnable(9, onAnimationEnd))
        ?.start()
        ?: onAnimationEnd?.invoke()
}

fun fadeAlphaDefault(
    view: View?,
    alpha: Float,
    duration: Long,
    startDelay: Long = 0L
) = fadeAlphaWithAction(view, alpha, duration, startDelay, null)

fun fadeAlphaWithAction(
    view: View?,
    alpha: Float,
    duration: Long,
    startDelay: Long,
    onAnimationEnd: (() -> Unit)?
) {
    // run yields the Unit from start(), so onAnimationEnd runs directly only when the view is
    // null.
    view?.animate()?.run {
        setStartDelay(startDelay)
        setDuration(duration)
        alpha(alpha)
        withEndAction(SupplierRunnable(11, onAnimationEnd))
        start()
    } ?: onAnimationEnd?.invoke()
}

/**
 * The default OvershootInterpolator passes the target values and then settles back on them. Unlike
 * the fade helpers, onAnimationEnd is required here.
 */
fun animateScale(
    view: View?,
    scaleX: Float,
    scaleY: Float,
    alpha: Float,
    duration: Long,
    interpolator: BaseInterpolator = OvershootInterpolator(),
    startDelay: Long = 0L,
    onUpdate: ((Float) -> Unit)? = null,
    onAnimationEnd: () -> Unit
) {
    view?.let { makeVisibleAndPost(it) }

    view?.scaleX = scaleX
    view?.scaleY = scaleX

    // With a null view every step above is skipped and onAnimationEnd is invoked immediately.
    view?.animate()?.run {
        setInterpolator(interpolator)
        setStartDelay(startDelay)
        setDuration(duration)
        alpha(alpha)
        scaleX(scaleY)
        scaleY(scaleY)
        setUpdateListener(AnimatorUpdater(onUpdate, 1))
        withEndAction(SupplierRunnable(10, onAnimationEnd))
        start()
    } ?: onAnimationEnd.invoke()
}

/**
 * Takes the point getLocationOnScreen reports as the rotated top-left corner, walks the width
 * along the rotation angle and the height along its perpendicular to get the other three corners,
 * and returns the axis-aligned box around all four. Example: width 100, height 50, rotation 90° at
 * (x, y) gives corners (x, y+100), (x-50, y), (x-50, y+100), so bounds are left x-50, top y, right
 * x, bottom y+100.
 */
fun getRotatedBounds(view: View): RectF {
    val Point = getScreenLocation(view)

    val angleRad = Math.toRadians(view.rotation.toDouble())
    val cosA = cos(angleRad).toFloat()
    val sinA = sin(angleRad).toFloat()

    val topRightX = Point.x + view.width * cosA
    val topRightY = Point.y + view.width * sinA

    val bottomLeftX = Point.x - view.height * sinA
    val bottomLeftY = Point.y + view.height * cosA

    val bottomRightX = topRightX - view.height * sinA
    val bottomRightY = topRightY + view.height * cosA

    val left = minOf(Point.x.toFloat(), topRightX, bottomLeftX, bottomRightX)
    val right = maxOf(Point.x.toFloat(), topRightX, bottomLeftX, bottomRightX)
    val top = minOf(Point.y.toFloat(), topRightY, bottomLeftY, bottomRightY)
    val bottom = maxOf(Point.y.toFloat(), topRightY, bottomLeftY, bottomRightY)

    return RectF(left, top, right, bottom)
}

fun getScreenLocation(view: View?): Point {
    // A null view gives the origin rather than failing.
    if (view == null) return Point(0, 0)

    val coords = IntArray(2)
    view.getLocationOnScreen(coords)

    return Point(coords[0], coords[1])
}

fun View.getFormattedString(resId: Int, vararg format: Any?): String {
    return context.resources.getString(resId, *format)
}

fun resetWriterTransform(textWriter: View?) {
    textWriter?.alpha = 1.0f
    textWriter?.translationY = 0.0f
    textWriter?.translationX = 0.0f
}

/**
 * Blank names such as "  " are rejected as well as null and empty ones. The builder is returned
 * unbuilt, so the caller adds options and calls build().
 */
fun <T : RoomDatabase> createDatabase(context: Context, klass: Class<T>, name: String?): RoomDatabase.Builder<T> {
    if (name.isNullOrBlank()) {
        throw IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder")
    }
    if (name == ":memory:") {
        throw IllegalArgumentException("Cannot build a database with the special name ':memory:'. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder")
    }
    return Room.databaseBuilder(context, klass, name)
}

fun <T : Any> KClass<T>.getJavaClass(): Class<T> {
    return this.java
}

@Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
fun wrapPrimitiveClass(klass: KClass<*>): Class<Any?> {
    val cls = klass.java
    return if (cls.isPrimitive) {
        when (cls.name) {
            "int" -> java.lang.Integer::class.java
            "long" -> java.lang.Long::class.java
            "double" -> java.lang.Double::class.java
            "float" -> java.lang.Float::class.java
            "boolean" -> java.lang.Boolean::class.java
            "char" -> java.lang.Character::class.java
            "byte" -> java.lang.Byte::class.java
            "short" -> java.lang.Short::class.java
            "void" -> Void::class.java
            else -> cls
        } as Class<Any?>
    } else {
        cls as Class<Any?>
    }
}

/**
 * Each delta is truncated toward zero, and Y is negated so that a positive result means rect1's
 * centre lies above rect2's (screen Y grows downward). Example: centres (150, 80) and (100, 100)
 * give deltas 50 and -20, returned as Point(50, 20).
 */
fun getCenterOffset(rect1: RectF, rect2: RectF): Point {
    val deltaX = rect1.centerX() - rect2.centerX()
    val deltaY = rect1.centerY() - rect2.centerY()
    return Point(deltaX.toInt(), -(deltaY.toInt()))
}

fun setVisibilityFlags(
    target: View?,
    isVisible: Boolean,
    useInvisible: Boolean
) {
    // isVisible takes precedence; otherwise useInvisible chooses INVISIBLE, which keeps the layout
    // space, over GONE. A null target is a no-op.
    target?.visibility = when {
        isVisible -> View.VISIBLE
        useInvisible -> View.INVISIBLE
        else -> View.GONE
    }
}

fun setGone(targetView: View) {
    targetView.visibility = View.GONE
}

fun setInvisible(targetView: View) {
    targetView.visibility = View.INVISIBLE
}

fun setClickAction(targetView: View, action: (View) -> Unit) {
    // A view holds one click listener, so this replaces any listener set before.
    targetView.setOnClickListener(ClickListenerWrapper(action))
}

const val MAX_CLASS_NAME_LENGTH: Int = 23
const val TAG_PREFIX: String = "TRuntime."

// Log tags are limited to 23 characters before API 26
fun makeLogTag(tag: String): String {
    // Example: tag "MainActivityController" (22 chars) plus the 9-char prefix is 31 chars, cut to
    // the first 23 below API 26 and kept whole from API 26 on.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
        val fullTag = TAG_PREFIX + tag
        return if (fullTag.length > MAX_CLASS_NAME_LENGTH) fullTag.substring(0, MAX_CLASS_NAME_LENGTH) else fullTag
    } else {
        return TAG_PREFIX + tag
    }
}

fun logDebug(tag: String, message: String, format: Any?) {
    val logTag = makeLogTag(tag)
    // isLoggable is checked before String.format, so the formatting cost is paid only when the
    // message is written. The message takes exactly one format argument.
    if (Log.isLoggable(logTag, Log.DEBUG)) {
        Log.d(logTag, String.format(message, format))
    }
}

fun logError(tag: String, message: String, format: java.lang.Exception?) {
    val logTag = makeLogTag(tag)
    if (Log.isLoggable(logTag, Log.ERROR)) {
        // Passing the exception as the throwable argument makes Log print its stack trace after
        // the message.
        Log.e(logTag, message, format)
    }
}

// Receiver forms of the helpers above, as Kotlin callers use them. Each keeps the plain function's
// behaviour; @JvmName keeps the plain functions' names free for Java callers.

@JvmName("makeVisibleAndPostExt")
fun View.makeVisibleAndPost() = makeVisibleAndPost(this)

@JvmName("setupInsetsControllerExt")
fun View.setupInsetsController() = setupInsetsController(this)

@JvmName("setInteractionEnabledExt")
fun View.setInteractionEnabled(isEnabled: Boolean) = setInteractionEnabled(this, isEnabled)

@JvmName("setAlphaZeroExt")
fun View.setAlphaZero() = setAlphaZero(this)

@JvmName("startOrResumeExt")
fun Animator.startOrResume() = startOrResume(this)

@JvmName("setGoneExt")
fun View.setGone() = setGone(this)

@JvmName("setInvisibleExt")
fun View.setInvisible() = setInvisible(this)

fun setVisible(targetView: View) {
    targetView.visibility = View.VISIBLE
}

/**
 * The nullable receiver lets this be called on a possibly null view without a check.
 */
@JvmName("setVisibilityFlagsExt")
fun View?.setVisibilityFlags(isVisible: Boolean, useInvisible: Boolean) =
    setVisibilityFlags(this, isVisible, useInvisible)

@JvmName("setClickActionExt")
fun View.setClickAction(action: (View) -> Unit) = setClickAction(this, action)

@JvmName("getRotatedBoundsExt")
fun View.getRotatedBounds(): RectF = getRotatedBounds(this)

/**
 * A null receiver yields Point(0, 0), as in the plain function.
 */
@JvmName("getScreenLocationExt")
fun View?.getScreenLocation(): Point = getScreenLocation(this)

@JvmName("getCenterOffsetExt")
fun RectF.getCenterOffset(other: RectF): Point = getCenterOffset(this, other)

@JvmName("resetWriterTransformExt")
fun View?.resetWriterTransform() = resetWriterTransform(this)

/**
 * The extension View.getFormattedString compiles to a static method taking (View, Int, Object[]),
 * the same JVM signature as this function, so the different JVM name avoids the clash.
 */
@JvmName("getFormattedStringOf")
fun getFormattedString(view: View, resId: Int, vararg format: Any?): String =
    view.getFormattedString(resId, *format)

fun View.getString(resId: Int): String = context.resources.getString(resId)

@JvmName("fadeAlphaDefaultExt")
fun View?.fadeAlphaDefault(alpha: Float, duration: Long, startDelay: Long = 0L) =
    fadeAlphaDefault(this, alpha, duration, startDelay)

@JvmName("fadeAlphaWithActionExt")
fun View?.fadeAlphaWithAction(alpha: Float, duration: Long, startDelay: Long, onAnimationEnd: (() -> Unit)?) =
    fadeAlphaWithAction(this, alpha, duration, startDelay, onAnimationEnd)

/**
 * Receiver form of [animateView] without the translation argument: the view still moves by the
 * default translationY (its own measured height, upwards).
 */
@JvmName("animateViewExt")
fun View?.animateView(
    alpha: Float = 1f,
    duration: Long = 300L,
    delay: Long = 0L,
    alignCenter: Float = 0f,
    endAction: (() -> Unit)? = null,
    onUpdate: ((Float) -> Unit)? = null
) = animateView(
    this, alpha, duration = duration, startDelay = delay, alignCenter = alignCenter,
    onAnimationEnd = endAction, onUpdate = onUpdate
)

/** Rotates [view] by [toValue] degrees, reporting the animated fraction to [onUpdate]. */
fun animateView(view: View, toValue: Float, onFinished: () -> Unit, onUpdate: (Float) -> Unit) {
    // No duration is set, so the ViewPropertyAnimator default applies. The rotation is relative to
    // the current angle, and onFinished runs only when the animation ends normally, not when it is
    // cancelled.
    view.animate()
        .rotationBy(toValue)
        .setUpdateListener(AnimatorUpdater(onUpdate, 1))
        .withEndAction { onFinished() }
        .start()
}

/** Receiver form of [animateScale]: scale X goes from [fromScaleX] to [toScaleX]. */
@JvmName("animateScaleExt")
fun View?.animateScale(
    fromScaleX: Float,
    toScaleX: Float,
    fromScaleY: Float,
    duration: Long,
    interpolator: BaseInterpolator = OvershootInterpolator(),
    startDelay: Long = 0L,
    onUpdate: ((Float) -> Unit)? = null,
    endAction: () -> Unit
) = animateScale(this, fromScaleX, toScaleX, fromScaleY, duration, interpolator, startDelay, onUpdate, endAction)

/** This view and, for a view group, all views below it, depth first. */
fun View.getViews(): List<View> {
    // The view itself comes first, then each child's subtree in child order, giving a pre-order
    // list.
    val views = arrayListOf(this)
    if (this is ViewGroup) {
        // Recursion depth follows the depth of the view hierarchy.
        for (i in 0 until childCount) views.addAll(getChildAt(i).getViews())
    }
    return views
}

object ViewUtils {
    /** Lets a single-line text view scroll its text when it does not fit. */
    @JvmStatic
    fun marquee(textView: TextView) {
        textView.ellipsize = TextUtils.TruncateAt.MARQUEE
        // -1 repeats the marquee indefinitely.
        textView.marqueeRepeatLimit = -1
        textView.isSingleLine = true
        // A marquee scrolls only while the view is selected or focused, so selecting it starts the
        // scrolling without needing focus.
        textView.isSelected = true
    }

    @JvmStatic
    fun onClick(view: View, action: (View) -> Unit) = setClickAction(view, action)
}
