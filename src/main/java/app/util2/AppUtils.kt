package app.util2

import L4.C_2
import L4.Y_2
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import androidx.concurrent.futures.k_2
import androidx.concurrent.futures.m_2
import androidx.concurrent.futures.o_2
import androidx.fragment.app.g0_2
import app.level.ui.BaseLevelFragment
import app.ui2.ClickSpan

object AppUtils {
    fun setupNotificationChannel(context: Context) {
        // Notification channels exist only from API 26, so on older versions this does nothing.
        if (Build.VERSION.SDK_INT >= 26) {
            var notificationManager: NotificationManager? = null
            // If the lookup fails, the manager stays null and the channel is built but never
            // registered.
            try {
                notificationManager = context.getSystemService(NotificationManager::class.java)
            } catch (_: Exception) {
            }
            com.google.android.gms.ads.internal.util.a_2.u()
            val notificationChannel = com.google.firebase.heartbeatinfo.c_2.c()
            com.google.firebase.heartbeatinfo.c_2.n(notificationChannel)
            com.google.firebase.heartbeatinfo.c_2.v(notificationChannel)
            com.google.firebase.heartbeatinfo.c_2.w(notificationChannel)
            // Off and on durations in milliseconds, starting with a 100 ms wait: nine steps
            // totalling 2800 ms.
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
            com.google.firebase.heartbeatinfo.c_2.x(notificationChannel)
            if (notificationManager != null) notificationManager.createNotificationChannel(
                notificationChannel,
            )
        }
    }

    fun currentThreadId() = Thread.currentThread().id

    fun getFragmentAt(manager: g0_2, index: Int): BaseLevelFragment? {
        val fm = manager
        val backStackSize = fm.d.size
        // One past the back stack refers to the entry currently being processed.
        val tag = if (index == backStackSize)
            (fm.h ?: throw IndexOutOfBoundsException()).i
        else (fm.d[index] as androidx.fragment.app.a_2).i
        // The safe cast returns null for any fragment that is not a BaseLevelFragment.
        return fm.D(tag) as? BaseLevelFragment
    }

    /**
     * Falls back to the receiver itself when it is not an r4.c_2.
     */
    fun p4.c_2<Any?>.unwrapIntercepted(): p4.c_2<Any?> =
        (this as? r4.c_2)?.intercepted() ?: this

    fun toListenableFuture(job: C_2): m_2<Any?> {
        val completer = k_2<Any?>()
        completer.c = o_2()
        // The future and the completer hold references to each other.
        val result = m_2(completer)
        completer.b = result
        // The callback class serves as the tag until the completion handler is attached.
        completer.a = DeferredFutureCallback::class.java
        try {
            val exceptionHandler = M4.b_2(2, completer, job)
            job.E(false, true, Y_2(exceptionHandler))
            // The tag changes only after the handler is attached; a failure goes into the returned
            // future and is not thrown.
            completer.a = "Deferred.asListenableFuture"
        } catch (error: Exception) {
            result.k.setException(error)
        }
        return result
    }

    fun enumEntries(entries: Array<Enum<*>>) = s4.b_2(entries)

    fun setClickableSpan(
        spannable: SpannableString, context: Context, targetText: String,
        clickAction: z4.a_2
    ) {
        val startIndex = spannable.indexOf(targetText)
        val colorPrimary = G.e_2.getColor(context, 2131100650)
        val clickableSpan =
            ClickSpan(colorPrimary, clickAction)
        // Missing text leaves the spannable unchanged; only the first occurrence gets the span.
        if (startIndex >= 0) {
            spannable.setSpan(
                clickableSpan,
                startIndex,
                targetText.length + startIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    fun z4.p_2.startCoroutine(
        receiver: Any?,
        completion: p4.c_2<Any?>
    ): Any? {
        val context = completion.context
        val continuation: r4.a_2 =
            if (context === p4.i.j) {
                val restricted = q4.b_2(completion)
                // This repeats the identity check on a second read of the context.
                require(completion.context === p4.i.j) { "Coroutines with restricted suspension must have EmptyCoroutineContext" }
                restricted
            } else q4.c_2(completion, context)
        return invoke(receiver, continuation)
    }
}
