/*
 * Bundles many Runnables into one class, where the kind picks the work that run() performs on
 * target, cast to the type that kind expects. The branches cover UI follow-ups such as bottom
 * sheet settling, list auto-scroll, hover, keyboard and menu updates. They also cover a serial
 * task queue loop, LiveData value delivery, constraint-checked delegation of a background worker,
 * a billing timeout, and guarded execution of another Runnable. Auto-scroll reschedules itself by
 * posting this same instance on the next animation frame. Any kind outside 0 to 13 treats target
 * as a StaggeredGridLayoutManager and checks it for gaps.
 */
package app.dispatch

import android.os.SystemClock
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.work.ListenableWorker
import androidx.work.impl.workers.ConstraintTrackingWorker
import autoscroll.AutoScrollDriver
import billing.BillingResults
import billing.BillingTimeoutHandler
import com.google.android.gms.internal.play_billing.zzie
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import constraints.ConstraintsChecker
import dragging.SheetSettleHelper
import drawables.RoundedDrawable
import fastscroll.AnimatedIndicator
import futures.FutureListenerTask
import java.util.Collections
import java.util.logging.Level
import java.util.logging.Logger
import listwidget.ScrollableView
import taskqueue.QueuedTask
import taskqueue.SerialTaskQueue
import tasklog.TaskLogger
import app.anim.ViewUtils
import workruntime.WorkManagerHolder
import androidx.work.Logger as WorkLogger

class TaskRunner(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val bsb = target as SheetSettlingTracker
                // The posted flag is cleared at the start of every run. If the drag helper still
                // reports settling work, settling continues toward targetState. Otherwise, a
                // behavior still in state 2 is set to targetState directly.
                bsb.isRunnablePosted = false
                val bottomSheetBehavior = bsb.behavior as BottomSheetBehavior<*>
                val dragHelper = bottomSheetBehavior.viewDragHelper
                if (dragHelper != null && dragHelper.continueSettling()) {
                    bsb.continueSettlingTo(bsb.targetState)
                } else if (bottomSheetBehavior.state == 2) {
                    bottomSheetBehavior.setStateInternal(bsb.targetState)
                }
            }

            1 -> {
                val dragHelper = target as AutoScrollDriver

                val recyclerView: View = dragHelper.targetView
                val scrollOffsetTracker = dragHelper.scroller

                if (dragHelper.animating) {
                    // A reset restarts the tracker's clock. startTime becomes now, stopTime -1
                    // means no stop has been requested, and deltaTime is seeded with startTime so
                    // the first frame's delta is measured from the reset.
                    if (dragHelper.needsReset) {
                        dragHelper.needsReset = false

                        scrollOffsetTracker.startTime =
                            AnimationUtils.currentAnimationTimeMillis()
                        scrollOffsetTracker.stopTime = -1

                        scrollOffsetTracker.deltaTime = scrollOffsetTracker.startTime
                        scrollOffsetTracker.stopValue = 0.5f
                    }
                    // Stop once the ramp-down has elapsed or the list can no longer scroll
                    if (scrollOffsetTracker.stopTime > 0
                        && AnimationUtils.currentAnimationTimeMillis() > scrollOffsetTracker.stopTime + scrollOffsetTracker.rampDownDuration
                        || !dragHelper.shouldAnimate()
                    ) {
                        dragHelper.animating = false

                    } else {
                        // A pending cancel sends one synthetic ACTION_CANCEL to the target view,
                        // and the event is recycled right after.
                        if (dragHelper.needsCancel) {
                            dragHelper.needsCancel = false
                            val now = SystemClock.uptimeMillis()
                            val e = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0f, 0f, 0)
                            recyclerView.onTouchEvent(e)
                            e.recycle()
                        }

                        // deltaTime holds the previous frame's timestamp. It stays 0 only if no
                        // reset seeded it, and that case is rejected here.
                        if (scrollOffsetTracker.deltaTime == 0L) {
                            throw RuntimeException("Cannot compute scroll delta before calling start()")
                        }

                        val currentTime = AnimationUtils.currentAnimationTimeMillis()
                        val t: Float = scrollOffsetTracker.valueAt(currentTime)
                        val scrollOffset: Float = t * 4f + -4f * t * t
                        val deltaTime = currentTime - scrollOffsetTracker.deltaTime
                        scrollOffsetTracker.deltaTime = currentTime
                        // The curve 4t - 4t² is 0 at t=0 and at t=1 and peaks at 1 when t=0.5. For
                        // example, t=0.25 gives 0.75, so a 16 ms frame with targetVelocity 2
                        // scrolls 16 × 0.75 × 2 = 24. Fractions are truncated toward zero by
                        // toInt.
                        val scrollDelta: Float = deltaTime * scrollOffset * scrollOffsetTracker.targetVelocity
                        dragHelper.targetList.scrollListBy(scrollDelta.toInt())
                        // Reposting keeps scrolling frame by frame until the stop check above
                        // clears animating.
                        recyclerView.postOnAnimation(this)
                    }
                }
            }

            2 -> {
                val textInputLayout = target as TextInputLayout
                val endIcon: View = textInputLayout.endLayout.endIconView
                // Performs a click on the end icon, then jumps its drawables to the current state
                // so no pressed-state transition is left running.
                endIcon.performClick()
                endIcon.jumpDrawablesToCurrentState()
            }

            3 -> {
                (target as SheetSettleHelper).setDragState(0)
            }

            4 -> {
                val serialTaskQueue = target as SerialTaskQueue
                var task: QueuedTask?
                synchronized(serialTaskQueue) {
                    // runCount is incremented and the first task is taken under the queue's lock.
                    // A null task ends the run before the thread name is touched.
                    serialTaskQueue.runCount++
                    task = serialTaskQueue.awaitTaskToRun()
                }

                var taskRun: QueuedTask = task ?: return

                val currentThread = Thread.currentThread()
                val currentThreadName = currentThread.name

                try {
                    while (true) {
                        // Each task runs with the thread renamed to the task's name. The original
                        // name is restored on both normal exit and failure.
                        currentThread.name = taskRun.name
                        val logger: Logger = serialTaskQueue.logger
                        val owner = taskRun.owner!!
                        val isLoggable = logger.isLoggable(Level.FINE)
                        // Timing is measured only when FINE logging is enabled, and -1 marks that
                        // no start time was taken.
                        val startNanos: Long =
                            if (isLoggable) {
                                val s = System.nanoTime()
                                TaskLogger.log(logger, taskRun, owner, "starting")
                                s
                            } else {
                                -1L
                            }
                        // runOnce returns the delay that is passed to afterRun for rescheduling. A
                        // failure is logged with its elapsed time and rethrown to the outer
                        // handler.
                        val delayNanos: Long = try {
                            taskRun.runOnce()
                        } catch (runFailure: Throwable) {
                            if (isLoggable) {
                                TaskLogger.log(logger, taskRun, owner,
                                    "failed a run in " + TaskLogger.formatDuration(System.nanoTime() - startNanos))
                            }
                            throw runFailure
                        }
                        if (isLoggable) {
                            TaskLogger.log(logger, taskRun, owner,
                                    "finished run in " + TaskLogger.formatDuration(System.nanoTime() - startNanos))
                        }
                        // Completing the task and taking the next one happen in a single
                        // synchronized block. The loop ends when no task is returned.
                        val nextRun = synchronized(serialTaskQueue) {
                            SerialTaskQueue.afterRun(serialTaskQueue, taskRun, delayNanos, true)
                            serialTaskQueue.awaitTaskToRun()
                        }
                        taskRun = nextRun ?: break
                    }
                } catch (finalizeThrowable: Throwable) {
                    // A failed run is reported to the queue before the error propagates
                    try {
                        synchronized(serialTaskQueue) {
                            // On failure, the task is reported with delay -1 and false before the
                            // error is rethrown. The thread name is restored in finally, even if
                            // afterRun itself throws.
                            SerialTaskQueue.afterRun(serialTaskQueue, taskRun, -1L, false)
                        }
                        throw finalizeThrowable
                    } finally {
                        currentThread.name = currentThreadName
                    }
                }
                currentThread.name = currentThreadName
            }

            5 -> {
                @Suppress("UNCHECKED_CAST")
                val atomic = target as LiveData<Any?>
                val newValue: Any?
                synchronized(atomic.mDataLock) {
                    newValue = atomic.mPendingData
                    atomic.mPendingData = LiveData.NOT_SET
                }
                atomic.setValue(newValue)
            }

            6 -> {
                val delegateWorker = target as ConstraintTrackingWorker
                // The delegate's class name comes from the input data. An empty or missing name
                // fails the work at once.
                val delegateClassName: String? = delegateWorker.inputData.getString("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME")

                if (TextUtils.isEmpty(delegateClassName)) {
                    WorkLogger.get().error(ConstraintTrackingWorker.TAG, "No worker to delegate to.")
                    delegateWorker.mFuture.set(ListenableWorker.Result.Failure())
                    return
                }

                // The delegate is created through the worker factory with this worker's
                // parameters. If none can be created, the result is Failure.
                delegateWorker.mDelegate = delegateWorker.workerFactory.createWorkerWithDefaultFallback(delegateWorker.applicationContext, delegateClassName!!, delegateWorker.mWorkerParameters)

                if (delegateWorker.mDelegate == null) {
                    WorkLogger.get().debug(ConstraintTrackingWorker.TAG, "No worker to delegate to.")
                    delegateWorker.mFuture.set(ListenableWorker.Result.Failure())
                    return
                }

                val workDatabase = WorkManagerHolder.getInstance(
                    delegateWorker.applicationContext).workDatabase

                // Without a stored WorkSpec for this worker's id, the result is Failure.
                val spec = workDatabase.workSpecDao().getWorkSpec(delegateWorker.id.toString())
                if (spec == null) {
                    delegateWorker.mFuture.set(ListenableWorker.Result.Failure())
                    return
                }

                // The tracker watches only this one spec. The delegate starts only if all its
                // constraints are met now; otherwise Retry is reported without starting it.
                val constraintsTracker  = ConstraintsChecker(
                        delegateWorker.applicationContext, delegateWorker.taskExecutor, delegateWorker)
                constraintsTracker.replace(Collections.singletonList(spec))

                if (constraintsTracker.areAllConstraintsMet(delegateWorker.id.toString())) {
                    WorkLogger.get().debug(ConstraintTrackingWorker.TAG, "Constraints met for delegate $delegateClassName")
                    try {
                        val innerFuture = delegateWorker.mDelegate.startWork()
                        // The delegate's future is handed to a FutureListenerTask, which runs on
                        // the background executor once the future completes.
                        innerFuture.addListener(
                            FutureListenerTask(delegateWorker, innerFuture, 13, false),
                            delegateWorker.backgroundExecutor)
                    } catch (throwable: Throwable) {
                        val logger = WorkLogger.get()
                        val tag: String = ConstraintTrackingWorker.TAG
                        logger.debug(tag,
                                "Delegated worker $delegateClassName threw exception in startWork.", throwable)
                        // If startWork throws, the result depends on mAreConstraintsUnmet, read
                        // under mLock: Retry when the constraints became unmet, Failure otherwise.
                        synchronized(delegateWorker.mLock) {
                            if (delegateWorker.mAreConstraintsUnmet) {
                                WorkLogger.get().debug(tag, "Constraints were unmet, Retrying.")
                                delegateWorker.mFuture.set(ListenableWorker.Result.Retry())
                            } else {
                                delegateWorker.mFuture.set(ListenableWorker.Result.Failure())
                            }
                        }
                    }
                } else {
                    WorkLogger.get().debug(ConstraintTrackingWorker.TAG,
                            "Constraints not met for delegate $delegateClassName. Requesting retry.")
                    delegateWorker.mFuture.set(ListenableWorker.Result.Retry())
                }
            }

            7 -> {
                val handler = target as BillingTimeoutHandler

                val client = handler.client
                // On timeout, the client's connection state is set to 0, the failure is logged
                // with the TIMEOUT result, and the same result is delivered through the handler.
                client.setConnectionState(0)
                val json = BillingResults.TIMEOUT
                client.logFailure(handler.requestType, zzie.EXECUTE_ASYNC_TIMEOUT, json)
                handler.deliverResult(json)
            }

            8 -> {
                val drawable = target as RoundedDrawable
                // Calls animate(true) and then invalidateSelf so the drawable is redrawn.
                drawable.animate(true)
                drawable.invalidateSelf()
            }

            9 -> {
                val runnable = target as Runnable
                // Exceptions from the wrapped runnable are logged and swallowed, while Errors and
                // other non-Exception throwables still propagate.
                try {
                    runnable.run()
                } catch (t: Exception) {
                    ViewUtils.logError("Executor", "Background execution failure.", t)
                }
            }

            10 -> {
                val button = target as ScrollableView
                // The pending hover runnable reference is cleared before the drawable state is
                // refreshed.
                button.pendingHoverRunnable = null
                button.drawableStateChanged()
            }

            11 -> {
                val searchView = target as SearchView.SearchAutoComplete
                // Shows the keyboard only when a request is still pending, then clears the flag so
                // a later run does not show it again.
                if (searchView.mHasPendingShowSoftInputRequest) {
                    val imm = searchView.context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(searchView, 0)
                    searchView.mHasPendingShowSoftInputRequest = false
                }
            }

            12 -> {
                val toolbar = target as Toolbar
                // The overflow menu is shown only when both the menu view and its presenter exist;
                // otherwise nothing happens.
                val actionMenuView = toolbar.mMenuView
                if (actionMenuView != null) {
                    val presenter = actionMenuView.mPresenter
                    if (presenter != null) {
                        presenter.showOverflowMenu()
                    }
                }
            }
            13 -> {
                val indicator = target as AnimatedIndicator
                val animator = indicator.showHideAnimator
                val state = indicator.animationState
                // State 1 cancels the running animator before hiding, state 2 hides directly, and
                // any other state returns unchanged. Hiding sets state 3 and animates from the
                // current value to 0 over 500 ms.
                if (state == 1) {
                    animator.cancel()
                } else if (state != 2) {
                    return
                }
                indicator.animationState = 3
                animator.setFloatValues(animator.animatedValue as Float, 0f)
                animator.duration = 500
                animator.start()
            }
            else -> (target as StaggeredGridLayoutManager).checkForGaps()
        }
    }
}
