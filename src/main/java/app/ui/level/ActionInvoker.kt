/*
 * Runs one of several unrelated actions chosen by an integer kind, casting the two stored
 * arguments to whatever that kind expects. Kinds 1 to 9 build and return an object from a level
 * and a context, 10 to 12 deliver HTTP/2 streams and settings, 13 to 15 forward billing requests,
 * and 16 and the rest handle level rotation and closing. A wrong argument type for a kind fails
 * with a ClassCastException only when invoke runs.
 */
package app.ui.level

import android.content.Context
import android.view.animation.LinearInterpolator
import app.anim.animateScale
import app.anim.setGone
import app.billing.BillingManager
import app.billing.Purchase
import app.billing.RequestCallback
import app.contract.Function0
import app.context.Logger
import app.customtabs.CustomTabSession
import app.databinding.CardBinding
import app.level.ui.BaseLevelFragment
import app.model.Symbol
import app.net.http2.Http2Connection
import app.net.http2.Http2ErrorCode
import app.net.http2.Http2Stream
import app.net.http2.Settings
import app.task.TaskOwner
import app.util.LazyInitializer
import com.kk.braincode.ui.levelmanager.level.Level
import com.kk.braincode.ui.levelmanager.level.Level16
import com.kk.braincode.ui.levelmanager.level.Level18
import com.kk.braincode.ui.levelmanager.level.Level24
import com.kk.braincode.ui.levelmanager.level.Level30
import com.kk.braincode.ui.levelmanager.level.Level36
import com.kk.braincode.ui.levelmanager.level.Level41
import com.kk.braincode.ui.levelmanager.level.Level50
import com.kk.braincode.ui.levelmanager.level.Level6
import java.io.IOException
import kotlin.jvm.internal.Ref
import kotlin.math.abs

internal class ActionInvoker(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val binding = first as CardBinding
                val dialog = second as PurchaseSuccessDialog
                // Shrinks the card horizontally to zero over 150 ms, then dismisses the dialog,
                // reversing the 300 ms opening scale in PurchaseSuccessDialog.
                binding.card.animateScale(
                    fromScaleX = 1f,
                    toScaleX = 0f,
                    fromScaleY = 1f,
                    duration = 150L,
                    interpolator = LinearInterpolator(),
                    endAction = dialog::dismiss
                )
                return Unit
            }
            // Only these kinds return the created object; every other kind returns Unit.
            1 -> return Level.createBinding(first as Level, second as Context)
            2 -> return Level16.createTimeChangedDetector(first as Context, second as Level16)
            3 -> return Level18.createTiltDetector(first as Context, second as Level18)
            4 -> return Level24.createAirplaneModeDetector(first as Context, second as Level24)
            5 -> return Level30.createTiltDetector(first as Context, second as Level30)
            6 -> return Level36.createTiltChangedDetector(first as Context, second as Level36)
            7 -> return Level41.createBatteryChangedDetector(first as Context, second as Level41)
            8 -> return Level50.createUpsideDownDetector(first as Context, second as Level50)
            9 -> return Level6.createDetector(first as Context, second as Level6)
            10 -> {
                val connection = first as Http2Connection
                val stream = second as Http2Stream
                // A listener failure on a new stream is logged and the stream is closed with
                // PROTOCOL_ERROR; a failure while closing is dropped, so invoke still returns
                // normally.
                try {
                    connection.listener.onStream(stream)
                } catch (e: IOException) {
                    Logger.log(
                        4,
                        "Http2Connection.Listener failure for " + connection.connectionName,
                        e
                    )
                    try {
                        stream.close(Http2ErrorCode.PROTOCOL_ERROR, e)
                    } catch (closeException: IOException) {
                        // Ignore.
                    }
                }
                return Unit
            }
            11 -> {
                val initializer = first as LazyInitializer
                val merged = second as Settings
                val owner = initializer.connection as Http2Connection
                val extractedSettings = Ref.ObjectRef<Settings>()
                var delta = 0L
                var streamsCopy: Array<Http2Stream>? = null
                // Locks the writer first, then the connection; the writer lock is held until
                // applySettings finishes, so nothing else can be written in between.
                synchronized(owner.writer) {

                    synchronized(owner) {
                        owner.apply {
                            val oldPeerSettings = peerSettings
                            // The old settings are merged first and the new ones over them, so
                            // keys absent from the new frame keep their old values.
                            val newPeerSettings = Settings().apply {
                                merge(oldPeerSettings)
                                merge(merged)
                            }
                            extractedSettings.element = newPeerSettings
                            // delta is the change in the initial window size, e.g. 100 before
                            // and 160 after gives 60. It is added to every open stream's write
                            // window below.
                            delta =
                                newPeerSettings.initialWindowSize.toLong() - oldPeerSettings.initialWindowSize
                            if (delta != 0L && streams.isNotEmpty()) {
                                // Streams are copied under the lock so their windows can be
                                // changed later without holding it; no copy is made when the
                                // window size is unchanged or no stream is open.
                                streamsCopy = streams.values.toTypedArray()
                            }

                            peerSettings = (newPeerSettings)

                            // The listener is queued on the listener queue instead of being called
                            // while both locks are held.
                            TaskOwner.execute(
                                owner.listenerQueue,
                                name = owner.connectionName + " onSettings", block = {
                                    owner.listener.onSettings(
                                        connection = owner,
                                        settings = extractedSettings.element
                                    )
                                }
                            )
                        }
                    }

                    try {
                        owner.writer.applySettings(
                            settings = extractedSettings.element
                        )
                    } catch (ex: IOException) {
                        // A failed write closes the connection with PROTOCOL_ERROR for both the
                        // connection and the stream codes.
                        owner.close(
                            connectionCode = Http2ErrorCode.PROTOCOL_ERROR,
                            streamCode = Http2ErrorCode.PROTOCOL_ERROR,
                            cause = ex
                        )
                    }
                }

                // Each stream is locked on its own; a negative delta shrinks its window, and a
                // positive one also wakes threads waiting on that stream's monitor.
                streamsCopy.orEmpty().forEach {
                    synchronized(it) {
                        it.apply {
                            writeWindow += delta
                            if (delta > 0)
                                (this as Object).notifyAll()
                        }
                    }
                }

                return Unit
            }
            12 -> {
                val connection = first as Http2Connection
                val settingsRef = second as Ref.ObjectRef<Settings>
                // The settings are read from the ref when this runs, so the listener sees whatever
                // element holds at that moment.
                connection.listener.onSettings(
                    connection = connection,
                    settings = settingsRef.element
                )

                return Unit
            }
          13 -> {
                val billingManager = first as BillingManager
                val customTabSession = second as CustomTabSession
                // Kinds 13 and 14 pass a RequestCallback built from a number, while kind 15 passes
                // the manager itself as the verification callback.
                billingManager.billingClient.bindCustomTab(
                    customTabSession = customTabSession,
                    requestCallback = RequestCallback(27)
                )
                return Unit
            }

          14 -> {
                val billingManager = first as BillingManager
                val symbol = second as Symbol
                billingManager.billingClient.consume(
                    symbol = symbol,
                    requestCallback = RequestCallback(28)
                )
                return Unit
            }

            15 -> {
                val billingManager = first as BillingManager
                val purchase = second as Purchase
                billingManager.billingClient.acknowledge(
                    purchase = purchase,
                    verificationCallback = billingManager
                )
                return Unit
            }

          16 -> {
                val level = first as Level50
                val action = second as Function0<*>

                // Keeps rotation within 0 to 360 before running the action; Kotlin's % keeps the
                // sign of the dividend, so 725 becomes 5, while -30 stays -30 and then becomes
                // 330.
                level.rotation %= 360f

                if (level.rotation < 0f)
                    level.rotation = 360f - abs(level.rotation)
                action.invoke()
                return Unit
            }

            else -> {
                val level = first as BaseLevelFragment
                val action = second as Function0<*>?

                level.view?.setGone()
                action?.invoke()
                level.navigator?.closeFragment(level)
                return Unit
            }
        }
    }
}
