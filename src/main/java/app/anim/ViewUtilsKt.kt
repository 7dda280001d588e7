package app.anim

import insets.LegacyInsetsController
import insets.InsetsControllerApi26
import insets.InsetsControllerApi30
import insets.InsetsControllerApi35
import ads.topics.EncryptedTopic2
import ads.topics.Topic2
import ads.topics.TopicsResponse
import android.adservices.topics.GetTopicsResponse
import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Point
import android.graphics.RectF
import android.os.Build
import android.util.Log
import android.view.View
import android.view.Window
import android.view.animation.BaseInterpolator
import android.view.animation.OvershootInterpolator
import app.commands.AngleUpdater
import app.contract.AppScope
import app.contract.Callback
import app.levels.dispatch.SupplierRunnable
import app.ui.callbacks.ErrorViewAction
import app.ui2.AnimatorUpdater
import app.ui2.ClickListenerWrapper
import app.util.measureHeight
import binding.ViewHolderBinding
import com.kk.braincode.ui.views.GradientWriter
import database.RoomDatabaseBuilder
import kotlin.math.cos
import kotlin.math.sin
import kotlin.reflect.KClass

fun makeVisibleAndPost(target: View) {
    target.visibility = View.VISIBLE
    target.post(null)
}

fun setupInsetsController(hostView: View) {
    val androidContext = hostView.context
    // Without an Activity window, no insets controller is set up.
    val window = findWindow(androidContext) ?: return

    val context = ViewHolderBinding(hostView)

    // Select the proper controller implementation based on API level
    val controller: LegacyInsetsController = when {
        // The first matching branch wins, so the highest API level must be tested first.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM ->
            InsetsControllerApi35(window, context)

        Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ->
            InsetsControllerApi30(window, context)

        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ->
            InsetsControllerApi26(window, context)

        else ->
            LegacyInsetsController(window, context)
    }

    controller.setup()
}

fun findWindow(context: Context): Window? {
    // Wrappers are unwrapped until an Activity is reached. Any other context yields null.
    return when (context) {
        is Activity -> context.window
        is ContextWrapper -> findWindow(context.baseContext)
        else -> null
    }
}

fun setInteractionEnabled(targetView: View, isEnabled: Boolean) {
    targetView.setClickable(isEnabled)
    targetView.setFocusable(isEnabled)
    targetView.setEnabled(isEnabled)
}

fun setAlphaZero(view: View) {
    view.setAlpha(0f)
}

fun startOrResume(animator: Animator) {
    // A paused animator is resumed from where it stopped. One that is already running is left
    // alone, and only an unstarted one is started.
    if (animator.isPaused) {
        animator.resume()
    } else if (!animator.isStarted) {
        animator.start()
    }
}

/**
 * The default translationY lifts the view by its own measured height, or by 0 when the view is
 * null.
 */
fun animateView(
    targetView: View?,
    alpha: Float = 1f,
    translationY: Float = -(targetView?.measureHeight()?.toFloat() ?: 0f),
    duration: Long = 300L,
    startDelay: Long = 0L,
    alignCenter: Float = 0f,
    onAnimationEnd: Callback? = null,
    onUpdate: AngleUpdater? = null
) {
    // start() returns Unit, so the elvis fallback runs only for a null view. The callback then
    // fires at once instead of after an animation.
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
    onAnimationEnd: Callback?
) {
    // The end action runs only when the view exists. A null view triggers the callback
    // immediately.
    view?.animate()?.run {
        setStartDelay(startDelay)
        setDuration(duration)
        alpha(alpha)
        withEndAction(SupplierRunnable(11, onAnimationEnd))
        start()
    } ?: onAnimationEnd?.invoke()
}

fun animateScale(
    view: View?,
    scaleX: Float,
    scaleY: Float,
    alpha: Float,
    duration: Long,
    interpolator: BaseInterpolator = OvershootInterpolator(),
    startDelay: Long = 0L,
    onUpdate: ErrorViewAction? = null,
    onAnimationEnd: Callback
) {
    view?.let { makeVisibleAndPost(it) }

    view?.scaleX = scaleX
    view?.scaleY = scaleX

    // A null view skips the animation but still invokes onAnimationEnd.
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

fun getRotatedBounds(view: View): RectF {
    val Point = getScreenLocation(view)

    val angleRad = Math.toRadians(view.rotation.toDouble())
    val cosA = cos(angleRad).toFloat()
    val sinA = sin(angleRad).toFloat()

    // Corners are found by rotating the width and height vectors about the screen location. For
    // example, at 90° with width 100 and height 50, the corners are (x, y), (x, y+100), (x-50, y)
    // and (x-50, y+100).
    val topRightX = Point.x + view.width * cosA
    val topRightY = Point.y + view.width * sinA

    val bottomLeftX = Point.x - view.height * sinA
    val bottomLeftY = Point.y + view.height * cosA

    val bottomRightX = topRightX - view.height * sinA
    val bottomRightY = topRightY + view.height * cosA

    // The result is the axis-aligned box around all four corners, so it is never smaller than the
    // rotated view.
    val left = minOf(Point.x.toFloat(), topRightX, bottomLeftX, bottomRightX)
    val right = maxOf(Point.x.toFloat(), topRightX, bottomLeftX, bottomRightX)
    val top = minOf(Point.y.toFloat(), topRightY, bottomLeftY, bottomRightY)
    val bottom = maxOf(Point.y.toFloat(), topRightY, bottomLeftY, bottomRightY)

    return RectF(left, top, right, bottom)
}

fun getScreenLocation(view: View?): Point {
    // A null view maps to the origin.
    if (view == null) return Point(0, 0)

    val coords = IntArray(2)
    view.getLocationOnScreen(coords)

    return Point(coords[0], coords[1])
}

fun View.getFormattedString(resId: Int, vararg format: Any?): String {
    return context.resources.getString(resId, *format)
}

fun resetWriterTransform(textWriter: GradientWriter?) {
    textWriter?.alpha = 1.0f
    textWriter?.translationY = 0.0f
    textWriter?.translationX = 0.0f
}

fun createDatabase(context: Context, klass: Class<*>, name: String?): RoomDatabaseBuilder {
    // Null, empty and whitespace-only names are all rejected.
    if (name.isNullOrBlank()) {
        throw IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder")
    }
    // SQLite treats ":memory:" as a non-file database, so it is refused as a file name.
    if (name == ":memory:") {
        throw IllegalArgumentException("Cannot build a database with the special name ':memory:'. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder")
    }
    return RoomDatabaseBuilder(context, klass, name)
}

fun <T : Any> KClass<T>.getJavaClass(): Class<T> {
    return this.java
}

@Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
fun KClass<*>.wrapPrimitiveClass(): Class<Any?> {
    val cls = this.java
    // Primitive classes are swapped for their boxed types, e.g. Int::class gives java.lang.Integer
    // instead of int. Non-primitive classes pass through unchanged.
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

fun getCenterOffset(rect1: RectF, rect2: RectF): Point {
    val deltaX = rect1.centerX() - rect2.centerX()
    val deltaY = rect1.centerY() - rect2.centerY()
    // Screen y grows downward, so y is negated and a positive y means rect1's centre is above
    // rect2's. Both deltas are truncated toward zero by toInt().
    return Point(deltaX.toInt(), -(deltaY.toInt()))
}

fun setVisibilityFlags(
    target: View?,
    isVisible: Boolean,
    useInvisible: Boolean
) {
    // isVisible takes precedence. Otherwise, useInvisible chooses INVISIBLE, which keeps layout
    // space, over GONE.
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

fun setClickAction(targetView: View, action: AppScope) {
    targetView.setOnClickListener(ClickListenerWrapper(action))
}

const val MAX_CLASS_NAME_LENGTH: Int = 23
const val TAG_PREFIX: String = "TRuntime."

// Log tags are limited to 23 characters before API 26
fun makeLogTag(tag: String): String {
    // The nine-character prefix leaves 14 characters of the given tag before API 26.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
        val fullTag = TAG_PREFIX + tag
        return if (fullTag.length > MAX_CLASS_NAME_LENGTH) fullTag.substring(0, MAX_CLASS_NAME_LENGTH) else fullTag
    } else {
        return TAG_PREFIX + tag
    }
}

fun logDebug(tag: String, message: String, format: Any?) {
    val logTag = makeLogTag(tag)
    // Checking isLoggable first skips formatting when debug logging is off for this tag.
    if (Log.isLoggable(logTag, Log.DEBUG)) {
        Log.d(logTag, String.format(message, format))
    }
}

fun logError(tag: String, message: String, format: java.lang.Exception?) {
    val logTag = makeLogTag(tag)
    if (Log.isLoggable(logTag, Log.ERROR)) {
        Log.e(logTag, message, format)
    }
}

fun toTopicsResult(response: GetTopicsResponse): TopicsResponse {
    val topics1 = ArrayList<Topic2>()

    for (topic in response.topics) {
        // Each platform topic is copied field by field, keeping response order.
        topics1.add(Topic2(topic.taxonomyVersion, topic.modelVersion, topic.topicId))
    }

    val encryptedList = ArrayList<EncryptedTopic2>()
    for (encryptedTopic in response.encryptedTopics) {
        encryptedList.add(
            EncryptedTopic2(
                encryptedTopic.encryptedTopic,
                encryptedTopic.keyIdentifier,
                encryptedTopic.encapsulatedKey
            )
        )
    }

    return TopicsResponse(topics1, encryptedList)
}
