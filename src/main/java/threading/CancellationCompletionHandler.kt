/*
 * Runs as a completion callback that takes an optional Throwable, with kind choosing one of three
 * actions. Kind 0 removes a Runnable from a holder's handler. Kind 1 calls owner, closes the
 * channel behind target, then drains queued messages and fails each pending acknowledgement. Any
 * other kind completes a future completer by cancelling it, failing it or setting the result from
 * target. The owner and target casts depend on kind, so a mismatched pair throws
 * ClassCastException.
 */
package threading

import L4.C_2
import L4.o_2
import L4.w0_2
import N4.e_2
import N4.i
import N4.k_2
import N4.q
import X.E_2
import java.util.concurrent.CancellationException

class CancellationCompletionHandler(
    val kind: Int,
    val owner: Any?,
    val target: Any?,
) : (Throwable?) -> Unit {

    override fun invoke(err: Throwable?) {
        // Every kind other than 0 or 1 falls to the else branch.
        when (kind) {
            0 -> {
                (owner as HandlerHolder).handler.removeCallbacks(target as Runnable)
            }
            1 -> {
                (owner as q).invoke(err)
                val channel = (target as Z0.h_2).l as N4.c_2
                channel.h(err, false)
                // The loop repeats only while a message was acknowledged, so the first empty poll
                // ends the drain.
                var delivered: Unit?
                // Drain every message still queued and fail its pending result.
                do {
                    val receiveCounter = N4.c_2.l
                    val receiveIndex = receiveCounter.get(channel)
                    val sendCounter = N4.c_2.k
                    val sendIndex = sendCounter.get(channel)
                    var message: Any? = run poll@{
                        if (channel.r(sendIndex, true)) {
                            return@poll N4.h_2(channel.m())
                        }
                        val failed: i = N4.j_2.b
                        // The mask keeps the low 60 bits of sendIndex. Only when receiveIndex is
                        // below that value does the poll walk segments; otherwise it yields
                        // failed.
                        if (receiveIndex < (sendIndex and 0xfffffffffffffffL)) {
                            val waiter = e_2.k
                            var segment = N4.c_2.p.get(channel) as k_2
                            while (true) {
                                if (channel.r(sendCounter.get(channel), true)) {
                                    return@poll N4.h_2(channel.m())
                                }
                                // getAndIncrement claims each index exactly once, even if another
                                // thread is also receiving.
                                val index = receiveCounter.getAndIncrement(channel)
                                val segmentSize = e_2.b
                                // With a segment size of 32, index 70 gives segmentId 2 and
                                // position 6.
                                val segmentId = index / segmentSize
                                val position = (index % segmentSize).toInt()
                                if (segment.c != segmentId) {
                                    // When no segment is found, the loop retries with a new index.
                                    segment = channel.l(segmentId, segment) ?: continue
                                }
                                val value = channel.A(segment, position, index, waiter)
                                // On this marker, breaking out of the while makes the poll yield
                                // failed, which ends the drain.
                                if (value === e_2.m) {
                                    (waiter as? w0_2)?.a(segment, position)
                                    channel.C(index)
                                    segment.h()
                                    break
                                }
                                // On this marker the index is skipped and the loop retries,
                                // calling segment.a() only for indexes below channel.p().
                                if (value === e_2.o) {
                                    if (index < channel.p()) {
                                        segment.a()
                                    }
                                    continue
                                }
                                if (value === e_2.n) {
                                    throw IllegalStateException("unexpected")
                                }
                                segment.a()
                                return@poll value
                            }
                        }
                        failed
                    }
                    // A failed poll becomes null, so the do-while stops.
                    if (message is i) {
                        message = null
                    }
                    delivered = null
                    if (message != null) {
                        val ack = (message as E_2).b
                        // With no error, a CancellationException becomes the cause.
                        val cause = err
                            ?: CancellationException("DataStore scope was cancelled before updateData could complete")
                        ack.G(o_2(cause, false))
                        delivered = Unit
                    }
                } while (delivered != null)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val completer = owner as androidx.concurrent.futures.k_2<Any?>
                // Each outcome sets d before touching the future, but clears a, b and c only if
                // the future accepted the outcome. A null b leaves them as they are.
                if (err != null) {
                    if (err is CancellationException) {
                        completer.d = true
                        val future = completer.b
                        if (future != null && future.k.cancel(true)) {
                            completer.a = null
                            completer.b = null
                            completer.c = null
                        }
                    } else {
                        completer.d = true
                        val future = completer.b
                        if (future != null && future.k.setException(err)) {
                            completer.a = null
                            completer.b = null
                            completer.c = null
                        }
                    }
                } else {
                    // target is only cast on success.
                    val result = (target as C_2).u()
                    completer.d = true
                    val future = completer.b
                    if (future != null && future.k.set(result)) {
                        completer.a = null
                        completer.b = null
                        completer.c = null
                    }
                }
            }
        }
    }
}
