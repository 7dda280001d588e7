package app.util3

import android.app.Activity
import android.content.ComponentCallbacks
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewPropertyAnimator
import android.os.Bundle
import android.os.Parcelable
import android.view.animation.AccelerateDecelerateInterpolator
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import org.koin.android.error.MissingAndroidContextException
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import app.logging.AppLogger
import org.koin.core.scope.Scope
import app.ui2.LinkTarget
import app.ui2.QueryFlags
import java.io.Closeable

/**
 * mode picks the axis and sign: 0 moves along Y, 1 along X negated, any other value along X as
 * given.
 */
class AndroidUtils(@JvmField val mode: Int) {
    fun animateTranslation(view: View, value: Int): ViewPropertyAnimator =
        when (mode) {
            0 -> view.animate().translationY(value.toFloat())
            // Mode 1 negates the offset, so value 40 gives translationX -40.
            1 -> view.animate().translationX((-value).toFloat())
            else -> view.animate().translationX(value.toFloat())
        }
    companion object {
        /** Resolves the current Android [Context] from the Koin scope. Throws [MissingAndroidContextException] if unavailable. */
        fun Scope.getAndroidContext(): Context {
            val remaining =
                try {
                    get(Context::class, null, null) as Context
                } catch (e: Exception) {
                    // A missing Context binding surfaces as MissingAndroidContextException with a
                    // setup hint instead of the raw Koin error.
                    throw MissingAndroidContextException("Can't resolve Context instance. Please use androidContext() function in your KoinApplication configuration.")
                }
            return remaining
        }

        /** Runs a circular reveal or hide animation on [target], handing [onEnd] to the animation's listener. */
        @JvmStatic
        fun animateCircularReveal(target: View?, isExpand: Boolean, delayMs: Long, onEnd: () -> Unit) {
            // With no view to animate, onEnd still runs at once, so callers waiting on it always
            // continue.
            if (target == null) { onEnd.invoke(); return }
            val cx = target.pivotX.toInt()
            val cy = target.pivotY.toInt()
            val startRadius = 0f
            // The radius is the view's diagonal, e.g. 300x400 gives 500, so the circle covers the
            // whole view.
            val endRadius = kotlin.math.sqrt((target.width.toDouble() * target.width.toDouble() + target.height.toDouble() * target.height.toDouble())).toFloat()
            val anim =
                ViewAnimationUtils.createCircularReveal(
                    target,
                    cx,
                    cy,
                    if (isExpand) startRadius else endRadius,
                    if (isExpand) endRadius else startRadius,
                ).apply {
                    duration = 300L
                    interpolator = AccelerateDecelerateInterpolator()
                    startDelay = delayMs
                    // onEnd runs from this listener, so with a view present it runs only once the
                    // animation ends.
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) = onEnd()
                    })
                }
            anim.start()
        }

        /** Closes [this] resource; when [cause] is set, a failure while closing is added to it as suppressed. */
        fun Closeable?.closeQuietly(cause: Throwable?) {
            // Without a cause, a failure while closing propagates to the caller.
            if (cause == null) {
                this?.close()
            } else {
                try {
                    this?.close()
                } catch (suppressed: Throwable) {
                    // The original cause stays the thrown exception; the close failure is only
                    // attached to it.
                    cause.addSuppressed(suppressed)
                }
            }
        }

        /** Obtains the Koin scope from any [ComponentCallbacks] instance. */
        @OptIn(KoinInternalApi::class)
        fun ComponentCallbacks.getKoinScope(): Scope =
            if (this is KoinComponent) {
                // A KoinComponent uses its own Koin instance; anything else needs the global one
                // started first.
                getKoin().scopeRegistry.rootScope
            } else {
                (GlobalContext.getOrNull() ?: throw IllegalStateException("KoinApplication has not been started")).scopeRegistry.rootScope
            }

        /** Divides [pixels] by the screen density and rounds the result. */
        @JvmStatic
        fun pxToDp(pixels: Float): Int = AppLogger.roundToInt(pixels / Resources.getSystem().displayMetrics.density)

        /** Multiplies [px] by the screen density. */
        @JvmStatic
        fun dpToPx(px: Float): Float = px * Resources.getSystem().displayMetrics.density

        /** Multiplies [pixels] by the screen density and rounds the result. */
        @JvmStatic
        fun dpToPxInt(pixels: Float): Int = AppLogger.roundToInt(dpToPx(pixels))

        @JvmStatic
        fun dpToPx(dp: Int): Float = dpToPx(dp.toFloat())

        @JvmStatic
        fun dpToPxInt(dp: Int): Int = dpToPxInt(dp.toFloat())

        @JvmStatic
        fun pxToDp(px: Int): Int = pxToDp(px.toFloat())

        /** Opens [target]'s url with [suffix] appended if an activity can handle it, else its fallback url with [suffix]. */
        fun Activity.openLink(target: LinkTarget, suffix: String) {
            val rawUrl = target.url
            val intent = rawUrl?.let {
                Intent("android.intent.action.VIEW", Uri.parse(it + suffix)).apply {
                    // FLAG_ACTIVITY_NO_HISTORY | FLAG_ACTIVITY_MULTIPLE_TASK | FLAG_ACTIVITY_NEW_DOCUMENT
                    addFlags(1208483840)
                }
            }
            // This stays false when the url or the package manager is null, which forces the
            // fallback.
            val canHandle =
                intent?.let { intent ->
                    packageManager?.let { packageManager ->
                        if (Build.VERSION.SDK_INT >= 33) {
                            // API 33 and later take their query flags from QueryFlags.
                            packageManager.queryIntentActivities(intent, QueryFlags.resolveFlags()).size > 0
                        } else {
                            // PackageManager.MATCH_DEFAULT_ONLY
                            packageManager.queryIntentActivities(intent, 65536).size > 0
                        }
                    }
                } ?: false

            if (canHandle) {
                startActivity(intent!!)
            } else {
                // With no handler for the primary url, fallbackUrl must be set or this throws.
                val url = target.fallbackUrl!!
                val finalIntent = Intent("android.intent.action.VIEW", Uri.parse(url + suffix))
                finalIntent.addFlags(1208483840)
                startActivity(finalIntent)
            }
        }

        /** Returns [colorValue] with its alpha set to half opacity. */
        @JvmStatic
        fun withHalfAlpha(colorValue: Int): Int = Color.argb(AppLogger.roundToInt(255.0f * 0.5f), Color.red(colorValue), Color.green(colorValue), Color.blue(colorValue))
    }
}

// Top-level forms of the companion's helpers, as Kotlin callers import them.

fun dpToPx(dp: Float): Float = AndroidUtils.dpToPx(dp)

fun dpToPx(dp: Int): Float = AndroidUtils.dpToPx(dp)

@JvmName("dpToPxExt")
fun Float.dpToPx(): Float = AndroidUtils.dpToPx(this)

fun dpToPxInt(dp: Int): Int = AndroidUtils.dpToPxInt(dp)

val Int.dpToPxInt: Int
    get() = AndroidUtils.dpToPxInt(this)

fun pxToDp(px: Int): Int = AndroidUtils.pxToDp(px)

fun pxToDp(px: Float): Int = AndroidUtils.pxToDp(px)

val Float.pxToDp: Int
    get() = AndroidUtils.pxToDp(this)

fun Int.withHalfAlpha(): Int = AndroidUtils.withHalfAlpha(this)

fun openLink(activity: Activity, target: LinkTarget, suffix: String) =
    with(AndroidUtils) { activity.openLink(target, suffix) }

/** The view state a view saved under "_super_state" in its own state bundle. */
fun Bundle.getSuperState(): Parcelable? =
    if (Build.VERSION.SDK_INT >= 33) getParcelable("_super_state", Parcelable::class.java)
    else @Suppress("DEPRECATION") getParcelable("_super_state")
