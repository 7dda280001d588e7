package app.ui.level

import android.animation.AnimatorListenerAdapter
import android.animation.Animator
import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import app.anim.animateScale
import app.databinding.CardBinding

/**
 * The end of PurchaseSuccessDialog's opening: the card's text counts from [from] up to
 * "+[tipsAmount]", stays a moment, then the card shrinks away and the dialog is dismissed.
 */
class PurchaseSuccessAction(
    private val dialog: PurchaseSuccessDialog,
    private val tipsAmount: Int,
    private val from: Int,
    private val binding: CardBinding,
) : () -> Unit {
    override fun invoke() {
        val builder = StringBuilder()
        val counter = ValueAnimator.ofInt(from, tipsAmount)
        counter.duration = 500L
        counter.addUpdateListener { animation ->
            // A value of 0 is shown as 1, so the text never reads "+0".
            val value = (animation.animatedValue as Int).let { if (it == 0) 1 else it }
            builder.append("+").append(value)
            binding.textView.text = builder.toString()
            builder.clear()
        }
        counter.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                binding.card.animateScale(
                    fromScaleX = 1f,
                    toScaleX = 0f,
                    fromScaleY = 1f,
                    duration = 150L,
                    interpolator = LinearInterpolator(),
                    startDelay = 1000L,
                    endAction = dialog::dismiss
                )
            }
        })
        counter.start()
    }
}
