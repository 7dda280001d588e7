/*
 * Runs one numbered step of a tutorial screen against its owning fragment, and invoke picks the
 * branch by step. Steps chain by creating new TutorialAction objects with other step numbers as
 * completion callbacks: 9 leads to 1, 1 to 3 and 0 to 2. Step 2 hands step 4 to the picker helper
 * and step 5 to the action view's fade. Views are reached through safe calls on the fragment's
 * binding, so most view work is skipped when there is no binding. Steps 7 and 8 return new helper
 * objects instead of Unit, which is why invoke returns Any?.
 */
package tutorial

import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import app.anim.animateView
import app.anim.fadeAlphaDefault
import app.anim.fadeAlphaWithAction
import app.anim.getFormattedString
import app.anim.resetWriterTransform
import app.anim.setGone
import app.anim.setInteractionEnabled
import app.anim.setVisibilityFlags
import app.commands.CommandSet
import app.media.VibrationHelper
import app.ui.StyledCommand as SpannedText
import app.ui.ValuePicker
import com.kk.braincode.R
import com.kk.braincode.utils.IndicesAndColor
import java.lang.reflect.InvocationTargetException

class TutorialAction(
    private val owner: TutorialFragment,
    private val step: Int,
) : () -> Any? {
    /**
     * Any step outside 0..10 takes the else branch, which only re-enables the footer.
     */
    override fun invoke(): Any? = when (step) {
        0 -> {
            val binding = owner.binding
            if (binding != null) {
                val title = binding.title
                title.reset()
                title.text = title.getFormattedString(2131887050)
                // Highlights are cleared right after the text changes and set again only once they
                // are recomputed below; a null text leaves them null.
                title.indicesAndColors = null
                val text = title.text
                val highlights: ArrayList<IndicesAndColor>?
                if (text != null) {
                    val spannable = SpannableString(text)
                    val context = title.context
                    val spannedText = if (context == null) {
                        SpannedText(spannable, ArrayList())
                    } else {
                        // Colour the first case-insensitive occurrence of the keyword
                        val color = ContextCompat.getColor(context, 2131099710)
                        val keyword = context.getString(2131887028)
                        val start = spannable.indexOf(keyword, ignoreCase = true)
                        val indices = ArrayList<Pair<Int, Int>>()
                        // indexOf gives -1 when the keyword is absent, so no span or pair is added
                        // and the list stays empty. For example, a 4-letter keyword found at 6
                        // gives the span and the pair (6, 10).
                        if (start >= 0 && start < spannable.length) {
                            spannable.setSpan(ForegroundColorSpan(color), start, keyword.length + start, 0)
                            indices.add(Pair(start, keyword.length + start))
                        }
                        SpannedText(spannable, arrayListOf(IndicesAndColor(indices, color)))
                    }
                    highlights = spannedText.indicesForeground
                } else {
                    highlights = null
                }
                title.indicesAndColors = highlights
                title.layoutCharacters()
            }
            owner.binding?.title.resetWriterTransform()
            owner.binding?.title?.startWriting(onFinished = { TutorialAction(owner, 2)() })
            Unit
        }

        1 -> {
            owner.binding?.subtitle?.setTextWithCommands(R.string.tutorial_subtitle_instruction)
            owner.binding?.subtitle.resetWriterTransform()
            owner.binding?.subtitle?.startWriting(onFinished = { TutorialAction(owner, 3)() })
            Unit
        }

        2 -> {
            val viewModel = owner.viewModel
            val index = owner.binding?.picker?.value
            // Picker values are used as 1-based, so value 1 reads texts[0]. With no binding, txt
            // is null and false is passed to both visibility calls.
            val txt = index?.let { viewModel.texts[it - 1] }
            owner.binding?.pickedText?.text = txt
            owner.binding?.pickedText?.setVisibilityFlags(txt != null, true)
            owner.binding?.label?.setVisibilityFlags(txt != null, true)

            owner.binding?.content?.fadeAlphaDefault(1f, 300L)

            // Picker steps needed to reach the third entry, wrapping past the last one
            val value = owner.binding?.picker?.value ?: 0
            // For example, value 1 gives 2 up-steps and value 3 gives 0. Value 5 with 7 help
            // commands gives 7 - 5 + 3 = 5 steps, wrapping past the end back to 3. A negative
            // result would step downward by its absolute value.
            val target = when {
                value == 3 -> 0
                value < 3 -> 3 - value
                else -> owner.viewModel.registry.getCommands(CommandSet.Help).size - value + 3
            }
            owner.animating = true

            val scroller: ValuePicker = owner.pickerLazy.value
            val onFinished = TutorialAction(owner, 4)
            // Both are set before any stepping can start, including the immediate invoke below
            // when target is 0.
            scroller.stepCount = 0
            scroller.onFinished = onFinished
            if (target == 0) {
                onFinished.invoke()
            } else {
                if (target > 0) {
                    scroller.increment = true
                    scroller.remaining = target
                } else {
                    scroller.increment = false
                    scroller.remaining = -target
                }
                // A zero delay still queues the runnable on the handler, so it runs as a later
                // message, not inside this call.
                scroller.handler.postDelayed(scroller.stepRunnable, 0L)
                // Stepping goes through NumberPicker's private changeValueByOne(boolean)
                val stepMethodAvailable = try {
                    // getDeclaredMethod only finds methods declared by the picker's exact runtime
                    // class. A subclass, a missing method or a null picker all give false.
                    val method = scroller.picker?.javaClass?.getDeclaredMethod(
                        "changeValueByOne",
                        Boolean::class.javaPrimitiveType
                    )
                    method?.isAccessible = true
                    method != null && method.isAccessible
                } catch (e: NoSuchMethodException) {
                    false
                } catch (e: InvocationTargetException) {
                    false
                } catch (e: IllegalAccessException) {
                    false
                } catch (e: IllegalArgumentException) {
                    false
                }
                // Without the method, the overlay is hidden and tutorialState is set to 3, the
                // same end state that step 4 reaches, and animating is cleared.
                if (!stepMethodAvailable) {
                    owner.animating = false
                    owner.binding?.overlay?.setGone()
                    owner.tutorialState = 3
                }
            }
            if (owner.context != null) {
                // These fades run whether or not scrolling was needed; step 5 is passed as the
                // action view's fade callback.
                owner.binding?.card.fadeAlphaDefault(1f, 500L, 500L)
                owner.binding?.actionView.fadeAlphaWithAction(1f, 500L, 500L, { TutorialAction(owner, 5)() })
            }
            Unit
        }

        3 -> {
            if (owner.context != null) {
                owner.binding?.hint.fadeAlphaDefault(1f, 250L)
            }
            Unit
        }

        4 -> {
            owner.binding?.overlay?.setGone()
            owner.tutorialState = 3
            Unit
        }

        5 -> {
            owner.context
            Unit
        }

        6 -> {
            if (owner.context != null) owner.binding?.buttonRow?.setInteractionEnabled(true)
            Unit
        }

        // Built around the picker view, which is null when there is no binding.
        7 -> ValuePicker(owner.binding?.picker)

        8 -> VibrationHelper(owner.context)

        9 -> {
            // Step 1, which writes the subtitle, is passed as this animation's callback.
            owner.binding?.subtitle.animateView(0f, 500L, 1500L, 0f, { TutorialAction(owner, 1)() }, null)
            Unit
        }

        10 -> {
            owner.binding?.hintContainer?.setGone()
            // The hint container is hidden first, and the tutorial starts 500 ms later.
            owner.binding?.hintContainer?.postDelayed({ owner.start() }, 500L)
            Unit
        }

        else -> {
            if (owner.context != null) owner.binding?.footer?.setInteractionEnabled(true)
            Unit
        }
    }
}
