/*
 * Runs a scripted intro level as a chain of animation callbacks, with the progress counter
 * recording how far the chain has got. initUI starts step1, which types a greeting and hands off
 * to step2 to show help text and the input. A matching command in onCommandProceed leads to step3,
 * which either asks the player to switch to the opposite theme or exits the app. onThemeChanged
 * refreshes the instruction text and, once the requested theme is active, finishes the level and
 * shows the button that reports completion, while expectedTheme is saved and restored through the
 * bundle.
 */
package com.kk.braincode.ui.levelmanager.level

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.annotation.Keep
import app.anim.animateView
import app.anim.getFormattedString
import app.anim.makeVisibleAndPost
import app.anim.resetWriterTransform
import app.anim.setAlphaZero
import app.anim.setClickAction
import app.anim.setGone
import app.anim.setInvisible
import app.util3.withHalfAlpha
import com.kk.braincode.R
import app.databinding.Level0Binding
import com.kk.braincode.ui.levelmanager.manager.LevelEvent
import app.level.step.ButtonAction
import app.ui.CommandHighlighter
import app.ui2.containsAnyNormalized
import app.prefs.ThemeMode
import com.kk.braincode.ui.views.GradientColor

@SuppressLint("SetTextI18n")
class Level0 @Keep constructor(context: Context) : Level<Level0Binding>(Level0Binding::inflate, context) {

    /**
     * Theme the player is asked to switch to; step3 picks it as the opposite of the current theme
     * and onThemeChanged compares against it.
     */
    private var expectedTheme = ThemeMode.None

    private fun step1() {
        val writer = binding.writer
        val colors = listOf(GradientColor().apply { color = -1 })
        // Clearing first replaces the writer's gradient with one entry instead of adding to
        // whatever an earlier step left there.
        writer.gradientColors.clear()
        writer.gradientColors.addAll(colors)
        writer.setSimpleText(writer.getFormattedString(R.string.label_level_intro_hello))
        writer.startWriting(2000L) {
            // Progress 1 marks the greeting as typed; the writer then fades out over a second and
            // is cleared and reset before step2 reuses it.
            progress = 1

            binding.writer.animateView(duration = 1000L, delay = 1000L, endAction = {
                binding.writer.text = ""
                binding.writer.resetWriterTransform()
                step2()
            })
        }
    }

    private fun step2() {
        binding.writer.setTextAnimated(R.string.label_level_intro_help, 0L) {
            // Progress 2 is the only state in which onCommandProceed evaluates the player's input.
            progress = 2

            binding.tvText.text = CommandHighlighter.buildSpannedText(
                context = context,
                text = context?.getString(R.string.label_level_intro_step2) ?: "",
                callerPreCommand = context.getColor(R.color.text_subhead_color).withHalfAlpha()
            )

            // The input is revealed only after the instruction has faded in, so the player cannot
            // answer before it is shown.
            binding.tvText.animateView(alpha = 1f, endAction = {
                inputView?.makeVisibleAndPost()
            })
        }
    }

    private fun step3(isHelpNeeded: Boolean) {
        progress = 3

        binding.writer.resetWriterTransform()

        // Light maps to a Dark request; any other theme, including None, maps to a Light request.
        expectedTheme = when (theme) {
            ThemeMode.Light -> ThemeMode.Dark
            else -> ThemeMode.Light
        }

        val text = getFormattedString(
            if (expectedTheme == ThemeMode.Dark) R.string.theme_mode_dark else R.string.theme_mode_light,
        )

        // Only the help path names the target theme; the other path gets a plain message before
        // the app exits.
        val baseText = when {
            isHelpNeeded -> getFormattedString(R.string.label_level_intro_success, text)
            else -> getFormattedString(R.string.label_level_intro_next)
        }

        val writer = binding.writer

        writer.gradientColors.clear()
        // Adding an empty list leaves the gradient list empty for this text.
        writer.gradientColors.addAll(emptyList())
        writer.setSimpleText(baseText)
        writer.startWriting(300L) {
            if (isHelpNeeded) {
                inputView?.showHandleView()

                // Progress 4 arms the check in onThemeChanged that completes the level.
                progress = 4

                binding.tvText.text = CommandHighlighter.buildSpannedText(
                    context = context,
                    text = getFormattedString(R.string.label_level_intro_step3, expectedTheme.key),
                    callerPreCommand = context.getColor(R.color.text_subhead_color).withHalfAlpha()
                )

                binding.tvText.animateView(alpha = 1f, endAction = {
                    inputView?.makeVisibleAndPost()
                })
            } else {
                // The 600 ms delay keeps the typed message on screen before the exit event reaches
                // the listener.
                postDelayed({
                    listener?.onEvent(LevelEvent.ButtonClick(ButtonAction.ExitApp))
                }, 600L)
            }
        }
    }

    override fun completeHeader(): String =
        getFormattedString(R.string.user_disabled)

    override fun completeTip(): String = getFormattedString(R.string.label_step_tip_commands)

    override fun initUI(restored: Boolean) {
        // A restored level skips resetting its views and re-running the intro sequence.
        if (restored) return

        activeView = binding.tvText

        inputView?.setGone()

        binding.tvButton.visibility = View.GONE

        binding.writer.resetWriterTransform()
        binding.tvText.setAlphaZero()

        step1()
    }

    override fun isCompleted(): Boolean {
        // True only while progress is exactly 5, which onThemeChanged sets when the requested
        // theme becomes active.
        return progress == 5
    }

    override fun onCommandProceed() {
        // Input is ignored outside step 2, so commands typed after the theme request have no
        // effect here.
        if (progress != 2) return

        val isPrimary = userAnswer.containsAnyNormalized(answers.primary)
        val isAlternate = userAnswer.containsAnyNormalized(answers.alternate)

        // When both lists match, isPrimary wins and step3 takes the help path, while the input is
        // still faded because isAlternate is also true.
        if (isPrimary || isAlternate) {
            inputView?.hideHandleView()

            // An alternate-only answer leads to the exit path, so the input is faded out since no
            // more input is expected.
            if (isAlternate) {
                inputView?.animateView(alpha = 0f, duration = 300L)
            }

            binding.tvText.animateView(alpha = 0f)
            binding.writer.animateView(duration = 1000L, delay = 1000L, endAction = {
                step3(isPrimary)
            })
        }
    }

    override fun onRestoreAdditionalParams(bundle: Bundle) {
        // A missing key yields -1, which is handed to findThemeMode to resolve.
        expectedTheme = ThemeMode.logger.findThemeMode(bundle.getInt("ExpectedTheme", -1), context)
    }

    override fun onSaveAdditionalParams(bundle: Bundle) {
        bundle.putInt("ExpectedTheme", expectedTheme.code)
    }

    override fun onThemeChanged() {
        binding.tvText.text = CommandHighlighter.buildSpannedText(
            context = context,
            text = context?.getString(
                when {
                    // The text is rebuilt on each theme change; before step 4 it is the step2
                    // instruction, and from step 4 on the step3 text naming expectedTheme.
                    progress < 4 -> R.string.label_level_intro_step2
                    else -> R.string.label_level_intro_step3
                }, expectedTheme.key
            ) ?: "",
            callerPreCommand = context.getColor(R.color.text_subhead_color).withHalfAlpha()
        )

        // Completion needs the theme request pending and the new theme equal to expectedTheme;
        // e.g. starting in Light, expectedTheme is Dark, so switching to Dark completes while any
        // other change only refreshes the text.
        if (progress == 4 && theme == expectedTheme) {
            progress = 5

            binding.tvText.setAlphaZero()

            inputView?.hideHandleView()
            inputView?.setInvisible()
            binding.writer.animateView(duration = 1000L, delay = 1000L, endAction = {
                progress = 6

                binding.writer.resetWriterTransform()

                binding.writer.setTextAnimated(R.string.label_level_intro_step4, 300L) {
                    val button = binding.tvButton
                    button.visibility = View.VISIBLE
                    // The click action is attached in a post after the button becomes visible, and
                    // it reports completion through postEventOnLevelComplete.
                    button.post {
                        button.setClickAction {
                            postEventOnLevelComplete()
                        }
                    }
                }
            })
        }
    }

    override fun solution(): String = ""

    override fun tips(): ArrayList<String> = arrayListOf()
}
