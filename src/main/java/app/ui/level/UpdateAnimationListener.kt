/*
 * Serves several value animations with one update listener chosen by kind: a counter label, a
 * drawable redraw, a parent redraw, a charging update on Level41, and a text field that slides up
 * and clears.
 */
package app.ui.level

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.appcompat.widget.AppCompatTextView
import app.anim.AnimationConfig
import app.anim.AnimationState
import app.executor.ViewRef
import app.util.SqlOpenHelperCallback
import com.kk.braincode.ui.levelmanager.level.Level41
import com.kk.braincode.ui.views.add_edit_command.CommandEditText

internal class UpdateAnimationListener(
    private val kind: Int,
    private val target: Any?,
    private val extra: Any?
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                // Builds the label in the shared builder and clears it after each frame, so a
                // value of 5 shows "+5" and a frame at 0 shows "+1", never "+0".
                val builder = target as StringBuilder
                val textView = extra as AppCompatTextView?
                builder.append("+")
                val value = (animation.animatedValue as Int)
                    .let { if (it == 0) 1 else animation.animatedValue }
                builder.append(value.toString())
                textView?.text = builder.toString()
                builder.clear()
            }
            1 -> {
                val state = target as AnimationState
                val config = extra as AnimationConfig
                // Skips the redraw when the state is hidden, the config is disabled or repeatCount
                // is 0.
                if (config.isEnabled(true) && config.repeatCount != 0 && state.isVisible) {
                    state.invalidateSelf()
                }

            }
            2 -> {
                val callback = target as SqlOpenHelperCallback
                val shaker = (callback.viewRef as ViewRef).view
                (shaker.parent as View).invalidate()
            }

            3 -> {
                val hand = target as Level41
                val connector = extra as ValueAnimator
                Level41.onChargingUpdate(hand, connector, animation)
            }

            else -> {
                val sweep = target as ValueAnimator
                val spark = extra as CommandEditText
                spark.apply {
                    sweep.interpolator = AccelerateDecelerateInterpolator()
                    if (animation.animatedValue as Float == 0f)
                        clearFocus()
                    // Moves the text up by the animated fraction of the bottom bound, so 0.5 with
                    // a bottom of 80 gives -40; at 0 focus is cleared, and at 1 the text is
                    // emptied and the offset reset, so the field returns empty and in place.
                    verticalOffset = -bounds.bottom * (animation.animatedValue as Float)
                    if (animation.animatedValue as Float == 1f) {
                        setText("")
                        setSelection(0)
                        verticalOffset = 0f
                    }

                    postInvalidateOnAnimation()
                }
            }
        }
    }
}
