/*
 * Animates the overlay's dashed grid and divider lines: every animator frame rebuilds both paints'
 * dash effects from the animated value and requests a redraw.
 */
package face.graphic

import android.animation.ValueAnimator
import app.sylerio.SyleRioFragment
import com.kk.braincode.ui.views.face.GraphicOverlay3

class DashUpdateListener(val overlay: GraphicOverlay3, val firstDash: Float, val secondDash: Float) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val value = animator.animatedValue as Float
        overlay.gridPaint.pathEffect = GraphicOverlay3.createDashEffect(firstDash, value)
        overlay.dividerPaint.pathEffect = GraphicOverlay3.createDashEffect(secondDash, value)
        overlay.postInvalidateOnAnimation()
        // Exact float equality means the title shows only on a frame whose value is precisely 0,
        // and only in GREETINGS mode.
        if (value == 0f && overlay.turn == OverlayMode.GREETINGS) {
            // The callback must be a SyleRioFragment, or this cast throws.
            overlay.callback?.let { (it as SyleRioFragment).showTitleIn() }
        }
    }
}
