/*
 * Collects Android helpers for level screens: registering the notification channel, reading the
 * thread id, finding a level fragment through a back-stack entry's name, and marking a substring
 * as a colored clickable link.
 */
package app.util2

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import app.level.ui.BaseLevelActivity
import app.level.ui.BaseLevelFragment
import app.ui2.ClickSpan

object AppUtils {
    fun setupNotificationChannel(context: Context) {
        if (Build.VERSION.SDK_INT >= 26) {
            var notificationManager: NotificationManager? = null
            // If the lookup fails, the manager stays null and the channel is built but never
            // registered.
            try {
                notificationManager = context.getSystemService(NotificationManager::class.java)
            } catch (_: Exception) {
            }
            // When a channel with this ID already exists, the system keeps its importance, lights
            // and vibration, so changing those values here does not reach existing installs.
            val notificationChannel =
                NotificationChannel("BrainCode", "BrainCode", NotificationManager.IMPORTANCE_DEFAULT)
            notificationChannel.description = "BrainCode"
            notificationChannel.enableLights(true)
            notificationChannel.lightColor = Color.RED
            // The first value is the 100 ms wait before vibrating, and the values after it
            // alternate between on and off times.
            notificationChannel.vibrationPattern =
                longArrayOf(
                    100,
                    200,
                    300,
                    400,
                    500,
                    400,
                    300,
                    200,
                    400
                )
            notificationChannel.enableVibration(true)
            if (notificationManager != null) notificationManager.createNotificationChannel(
                notificationChannel,
            )
        }
    }

    /**
     * The notification permission was granted (the resume signal's outcome): the game's channel is
     * set up with the activity.
     */
    fun handleCompletion(activity: BaseLevelActivity) {
        setupNotificationChannel(activity)
    }

    fun currentThreadId() = Thread.currentThread().id

    fun getFragmentAt(manager: FragmentManager, index: Int): BaseLevelFragment<*>? {
        val fm = manager
        // The entry's name is used as the fragment tag, so a fragment is found only if it was
        // added under that same tag; an index out of range throws.
        val tag = fm.getBackStackEntryAt(index).name
        return fm.findFragmentByTag(tag) as? BaseLevelFragment<*>
    }

    fun setClickableSpan(
        spannable: SpannableString, context: Context, targetText: String,
        clickAction: () -> Unit
    ) {
        // Only the first occurrence is marked, and a missing target gives -1, so no span is set.
        // For example, "Read terms" with the target "terms" gets a span from 5 to 10.
        val startIndex = spannable.indexOf(targetText)
        val colorPrimary = ContextCompat.getColor(context, 2131100650)
        val clickableSpan =
            ClickSpan(colorPrimary, clickAction)
        if (startIndex >= 0) {
            spannable.setSpan(
                clickableSpan,
                startIndex,
                targetText.length + startIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
}

/** Receiver form of [AppUtils.setClickableSpan]. */
@JvmName("setClickableSpanExt")
fun SpannableString.setClickableSpan(context: Context, targetText: String, clickAction: () -> Unit) =
    AppUtils.setClickableSpan(this, context, targetText, clickAction)

fun setClickableSpan(spannable: SpannableString, context: Context, targetText: String, clickAction: () -> Unit) =
    AppUtils.setClickableSpan(spannable, context, targetText, clickAction)
