package app.ui.callbacks

import android.animation.ValueAnimator
import android.graphics.Path
import com.kk.braincode.ui.views.CircularRevealView

/**
 * Grows a CircularRevealView's fill: a circle round ([centerX], [centerY]) whose radius is the
 * animated value, up to [maxRadius]. The view is made opaque again, as the hide animation before
 * left it transparent.
 */
class RevealUpdateListener(
    private val maxRadius: Float,
    private val view: CircularRevealView,
    private val centerX: Int,
    private val centerY: Int,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val radius = (animation.animatedValue as Float).coerceAtMost(maxRadius)
        view.alpha = 1f
        view.fillPath.reset()
        view.fillPath.addCircle(centerX.toFloat(), centerY.toFloat(), radius, Path.Direction.CW)
        view.invalidate()
    }
}
