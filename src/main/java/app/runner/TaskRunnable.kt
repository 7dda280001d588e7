package app.runner

import android.app.job.JobParameters
import android.os.Handler
import android.view.View
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.kk.braincode.commands.BaseCommand
import com.kk.braincode.commands.CommandHelp
import com.kk.braincode.ui.game.GameActivity
import com.kk.braincode.ui.levelmanager.level.HelpProceedLevel
import com.kk.braincode.ui.views.GradientWriter
import com.kk.braincode.ui.views.add_edit_command.popup.AutoCompleteWindow
import com.kk.braincode.databinding.ActivityGameBinding
import kotlin.math.abs

/**
 * Runs one of several deferred actions, chosen by [opcode], on the two captured values.
 */
class TaskRunnable(
    private val opcode: Int,
    private val first: Any?,
    private val second: Any?
) : Runnable {

    /**
     * Each opcode fixes the runtime types of first and second, and a mismatch throws
     * ClassCastException at the cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (opcode) {
            1 -> {
                val command = first as BaseCommand<*>
                val activity = second as GameActivity
                val gameActivity = activity
                val binding = gameActivity.binding as ActivityGameBinding

                // Standalone commands run against the activity directly. Other commands go to the
                // current level and are dropped when there is no current level.
                if (command.isStandalone) {
                    val levelState = gameActivity.levelState
                    if (command is CommandHelp) {
                        val level = levelState.currentLevel
                        // A help command on a HelpProceedLevel at progress 0 is handed to the
                        // level instead of executing itself.
                        if (level is HelpProceedLevel && level.progress == 0) {
                            val current = gameActivity.levelState.currentLevel
                            current?.runCommand(command)
                        } else {
                            command.execute(gameActivity)
                        }
                    } else {
                        command.execute(gameActivity)
                    }
                } else {
                    val current = gameActivity.levelState.currentLevel
                    current?.runCommand(command)
                }

                // The input is reset on every path, even when no level received the command.
                binding.btnAddCommand.reset()
            }
            7 -> {
                val gradientWriter = first as GradientWriter
                val onAnimComplete = second as (() -> Unit)?
                val text = gradientWriter.text
                // Null or blank text skips the animation and reports completion at once, if a
                // callback was given.
                if (!text.isNullOrBlank()) {
                    gradientWriter.isAnimatingFadeIn = true
                    gradientWriter.fadeAnimator.start()
                    val handler: Handler = gradientWriter.fadeHandler
                    // All pending handler work is dropped before scheduleNextFrame starts a new
                    // write.
                    handler.removeCallbacksAndMessages(null)
                    handler.removeCallbacks(gradientWriter.fadeRunnable)
                    gradientWriter.scheduleNextFrame()
                    gradientWriter.postInvalidateOnAnimation()
                } else if (onAnimComplete != null) {
                    onAnimComplete.invoke()
                }
            }
            10 -> {
                val window = first as AutoCompleteWindow
                val onDismiss = second as () -> Unit
                // The flag is cleared before the callback runs, so the callback sees the window as
                // closed.
                window.isShowing = false
                onDismiss.invoke()
            }
            11 -> {
                val view = first as View
                val onComplete = second as (() -> Unit)?
                view.rotation = view.rotation % 360f
                if (view.rotation < 0) {
                    view.rotation = 360f - abs(view.rotation)
                }
                if (onComplete != null) {
                    onComplete.invoke()
                }
            }
            12 -> {
                val workScheduler = first as JobInfoSchedulerService
                val jobParamsSelf = second as JobParameters
                // Passing false tells JobScheduler not to reschedule this job.
                workScheduler.jobFinished(jobParamsSelf, false)
            }
        }
    }
}
