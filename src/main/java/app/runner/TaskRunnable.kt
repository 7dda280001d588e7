/*
 * Runs one deferred step chosen by opcode: dispatching a typed command on the game screen or in
 * the help sandbox, starting a gradient text write, closing an autocomplete popup, normalizing a
 * view's rotation, or finishing a scheduled job. Each branch casts first and second to the pair of
 * types it expects, so the opcode and the captured values must match. An opcode with no branch
 * does nothing.
 */
package app.runner

import android.app.job.JobParameters
import android.animation.ValueAnimator
import android.os.Handler
import android.view.View
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import app.commands.AnimCommandKey
import com.kk.braincode.commands.BaseCommand
import com.kk.braincode.commands.CommandAnim
import com.kk.braincode.commands.CommandHelp
import com.kk.braincode.commands.CommandMove
import com.kk.braincode.commands.CommandRotate
import com.kk.braincode.commands.CommandSelect
import com.kk.braincode.commands.CommandText
import com.kk.braincode.ui.game.GameActivity
import com.kk.braincode.ui.levelmanager.level.HelpProceedLevel
import com.kk.braincode.ui.views.GradientWriter
import com.kk.braincode.ui.views.add_edit_command.popup.AutoCompleteWindow
import help.HelpFragment
import com.kk.braincode.databinding.ActivityGameBinding
import databinding.FragmentHelpBinding
import kotlin.math.abs

/**
 * Runs one of several deferred actions, chosen by [opcode], on the two captured values.
 */
class TaskRunnable(
    private val opcode: Int,
    private val first: Any?,
    private val second: Any?
) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (opcode) {
            // Standalone commands run directly against the activity. A help command, however, is
            // routed to the level when the current level is a HelpProceedLevel at progress 0,
            // which is also where non-standalone commands go. The add-command button is reset in
            // every case.
            1 -> {
                val command = first as BaseCommand<*>
                val activity = second as GameActivity
                val gameActivity = activity
                val binding = gameActivity.binding as ActivityGameBinding

                if (command.isStandalone) {
                    val levelState = gameActivity.levelState
                    if (command is CommandHelp) {
                        val level = levelState.currentLevel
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

                binding.btnAddCommand.reset()
            }
            // Standalone commands run on the host activity and the rest act on the fragment's demo
            // views; the add-command view is reset afterwards when a binding exists.
            3 -> {
                val command = first as BaseCommand<*>
                val fragment = second as HelpFragment
                if (command.isStandalone) {
                    command.execute(fragment.baseActivity)
                } else if (command is CommandText) {
                    val binding = fragment.binding as FragmentHelpBinding?
                    if (binding != null) {
                        binding.sampleText.setText(command.value)
                    }
                } else if (command is CommandSelect) {
                    // A select whose value equals that string resource highlights the card view;
                    // any other value highlights the target text.
                    val target: View? = if (command.value == fragment.getString(2131886948)) {
                        (fragment.binding as FragmentHelpBinding?)?.cardView
                    } else {
                        (fragment.binding as FragmentHelpBinding?)?.targetText
                    }
                    fragment.updateHighlightView(target)
                } else if (command is CommandAnim) {
                    // The card view spins with spinAnimator and any other highlight with
                    // fastSpinAnimator; a value other than START pauses the animator rather than
                    // ending it.
                    val selected = fragment.highlightView
                    val binding = fragment.binding as FragmentHelpBinding?
                    val animator: ValueAnimator = if (selected == binding?.cardView) {
                        fragment.spinAnimator
                    } else {
                        fragment.fastSpinAnimator
                    }
                    if (command.value == AnimCommandKey.START) {
                        animator.start()
                    } else {
                        animator.pause()
                    }
                } else if (command is CommandMove || command is CommandRotate) {
                    // Move and rotate act on the current highlight and are given an empty
                    // completion callback.
                    command.execute(fragment.highlightView) {}
                }
                val binding = fragment.binding as FragmentHelpBinding?
                if (binding != null) {
                    binding.addCommandView.reset()
                }
            }
            // Null or blank text skips the animation and only calls the optional completion
            // callback. Otherwise the fade-in flag is set and the fade animator started before the
            // write is scheduled again.
            7 -> {
                val gradientWriter = first as GradientWriter
                val onAnimComplete = second as (() -> Unit)?
                val text = gradientWriter.text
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
            // The popup is marked hidden before the dismiss callback runs, so the callback already
            // sees isShowing as false.
            10 -> {
                val window = first as AutoCompleteWindow
                val onDismiss = second as () -> Unit
                window.isShowing = false
                onDismiss.invoke()
            }
            // Wraps rotation into 0 to 360 degrees. Kotlin's % keeps the sign of the dividend, so
            // -450 becomes -90 and then 270, while 725 becomes 5.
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
            // Reports the job as finished with wantsReschedule false, so the scheduler does not
            // run it again.
            12 -> {
                val workScheduler = first as JobInfoSchedulerService
                val jobParamsSelf = second as JobParameters
                workScheduler.jobFinished(jobParamsSelf, false)
            }
        }
    }
}
