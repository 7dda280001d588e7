/*
 * Runs submitted tasks one at a time on an underlying executor: each task is queued wrapped in a
 * TaskRunnable, and execute starts one only when active is null. The lock guards both the queue
 * and active.
 */
package app.executor

import app.runner.TaskRunnable
import java.util.ArrayDeque
import java.util.concurrent.Executor

class SerialExecutor private constructor(
    val executor: Executor,
    private val compatMode: Boolean,
) : Executor {
    constructor(executor: Executor) : this(executor, false)

    /**
     * A TaskExecutor turns on compat mode, which queues with add and hands work to the
     * TaskExecutor's own execute.
     */
    constructor(executor: TaskExecutor) : this(executor, true)

    val lock = Any()
    val tasks: ArrayDeque<Runnable> = ArrayDeque()
    override fun execute(command: Runnable) {
        if (compatMode) {
            synchronized(lock) {
                tasks.add(TaskRunnable(9, this, command))
                // If we were not previously running, then schedule up
                if (active == null) {
                    scheduleNext()
                }
            }
        } else {
            synchronized(lock) {
                tasks.offer(TaskRunnable(13, command, this))
                // If we were not previously running, then schedule up
                if (active == null) {
                    scheduleNext()
                }
            }
        }
    }

    var active: Runnable? = null

    fun scheduleNext() {
        if (compatMode) {
            synchronized(lock) {
                val next = tasks.poll()
                active = next
                if (next != null) {
                    (executor as TaskExecutor).execute(next)
                }
            }
        } else {
            synchronized(lock) {
                // Polling an empty queue sets active to null, so the next execute starts work
                // again.
                if ((tasks.poll().also { active = it }) != null) {
                    executor.execute(active)
                }
            }
        }
    }
}
