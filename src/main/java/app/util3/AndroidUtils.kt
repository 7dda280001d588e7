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
import androidx.concurrent.futures.c_2
import app.component.KoinComponent
import app.dispatch.CallbackAnimatorListener
import app.errors.KoinInstanceException
import app.exceptions.ExceptionUtils
import app.global.KoinGlobal
import app.logging.AppLogger
import app.profile.TweenInterpolator
import app.scope.ScopeContext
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
        /** Resolves the current Android [Context] from the Koin scope. Throws [c_2] if unavailable. */
        fun ScopeContext.getAndroidContext(): Context {
            val remaining =
                try {
                    get(null, null, Context::class) as Context
                } catch (e: KoinInstanceException) {
                    // A missing Context binding surfaces as c_2 with a setup hint instead of the
                    // raw Koin error.
                    throw c_2("Can't resolve Context instance. Please use androidContext() function in your KoinApplication configuration.", 3)
                }
            return remaining
        }

        /** Runs a circular reveal or hide animation on [target], handing [onEnd] to the animation's listener. */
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
                    interpolator = TweenInterpolator(1)
                    startDelay = delayMs
                    // onEnd runs from this listener, so with a view present it runs only once the
                    // animation ends.
                    addListener(CallbackAnimatorListener(onEnd, 7))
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
                    ExceptionUtils.addSuppressed(cause, suppressed)
                }
            }
        }

        /** Obtains the Koin scope from any [ComponentCallbacks] instance. */
        fun ComponentCallbacks.getKoinScope(): ScopeContext =
            if (this is KoinComponent) {
                // A KoinComponent uses its own Koin instance; anything else needs the global one
                // started first.
                getKoin().scopeRegistry.rootScope
            } else {
                (KoinGlobal.current ?: throw IllegalStateException("KoinApplication has not been started")).scopeRegistry.rootScope
            }

        /** Divides [pixels] by the screen density and rounds the result. */
        fun dpToPx(pixels: Float): Int = AppLogger.roundToInt(pixels / Resources.getSystem().displayMetrics.density)

        /** Multiplies [px] by the screen density. */
        fun pxToDp(px: Float): Float = px * Resources.getSystem().displayMetrics.density

        /** Multiplies [pixels] by the screen density and rounds the result. */
        fun dpToPxInt(pixels: Float): Int = AppLogger.roundToInt(pxToDp(pixels))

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
        fun withHalfAlpha(colorValue: Int): Int = Color.argb(AppLogger.roundToInt(255.0f * 0.5f), Color.red(colorValue), Color.green(colorValue), Color.blue(colorValue))
    }
}
