/*
 * Applies each frame of a ValueAnimator to one of several custom views, picking the view type and
 * the value's type (Float or Int) from uid. Each branch casts target to the view class it expects,
 * so a target that doesn't match its uid throws ClassCastException, and a uid outside 4 to 13
 * leaves the frame unapplied. Most branches then request a redraw.
 */
package app.animation

import app.ui.callbacks.PathRevealState
import com.kk.braincode.ui.views.AutoChangeView
import com.kk.braincode.ui.views.BubbleView
import com.kk.braincode.ui.views.CircularRevealView
import com.kk.braincode.ui.views.GradientWriter
import com.kk.braincode.ui.views.RadialView
import com.kk.braincode.ui.views.RocketLaunchView
import com.kk.braincode.ui.views.RotatingCircle
import com.kk.braincode.ui.views.ShimmerTextView
import com.kk.braincode.ui.views.TutorialDotView
import com.kk.braincode.ui.views.TutorialRotatingView

import android.animation.ValueAnimator

/**
 * Animator update listener that applies the animated value to [target];
 * [uid] tells which kind of target it is.
 */
class ViewAnimatorListener(val target: Any, val uid: Int) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (uid) {
            4 -> {
                val view = target as AutoChangeView
                // The value runs over 0 to 2 and folds back at 1: a value of 1.5 gives 2 - 1.5 =
                // 0.5, so the offset is half the view height.
                val floatValue = animation.animatedValue as Float
                // goes up to the full height and back down again
                view.offset = view.height * (if (floatValue > 1.0f) 2.0f - floatValue else floatValue)
                view.postInvalidateOnAnimation()
            }
            5 -> {
                val view = target as BubbleView
                val floatValue = animation.animatedValue as Float
                // Ordinal 0 updates the flat segment list and ordinal 1 updates every item in
                // every ring group. Any other mode ordinal throws.
                when (view.mode.ordinal) {
                    0 -> for (bubble in view.linearSegments) {
                        bubble.update(floatValue)
                    }
                    1 -> for (group in view.circularRings) {
                        for (bubble in group.items) {
                            bubble.update(floatValue)
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                view.postInvalidateOnAnimation()
            }
            6 -> {
                val view = target as CircularRevealView
                view.alpha = animation.animatedValue as Float
                view.invalidate()
            }
            7 -> (target as GradientWriter).invalidate()
            8 -> RadialView.applyAlpha(target as RadialView, animation)
            9 -> {
                val view = target as RocketLaunchView
                // The path state is built on the first frame and then reused. It takes half the
                // width, the rocket icon and the height as they are at that moment.
                if (view.rocketPath == null) {
                    view.rocketPath = PathRevealState(view.width / 2.0f, view.rocketIcon, view.height)
                }
                val rocketPath = view.rocketPath
                if (rocketPath != null) {
                    val floatValue = animation.animatedValue as Float
                    val pathMeasure = rocketPath.pathMeasure
                    // Writes the point at that fraction of the path length into position. For
                    // example, 0.25 places the rocket a quarter of the way along.
                    pathMeasure.getPosTan(pathMeasure.length * floatValue, rocketPath.position, null)
                    // Fades out as the rocket travels: 0 gives 255, 0.5 gives 255 - 127 = 128, and
                    // 1 gives 0.
                    rocketPath.paint.alpha = 255 - (255.0f * floatValue).toInt()
                    rocketPath.progress = floatValue
                }
                view.postInvalidateOnAnimation()
            }
            10 -> {
                val circle = target as RotatingCircle
                val intValue = animation.animatedValue as Int
                circle.rotationOffset = intValue
                // A value past a full turn is wrapped once, so 400 becomes 40.
                if (intValue > 360) {
                    circle.rotationOffset = intValue - 360
                }
                circle.postInvalidateOnAnimation()
            }
            11 -> {
                val view = target as ShimmerTextView
                val floatValue = animation.animatedValue as Float
                // Shifting the matrix sideways by the value and handing it to the shader moves the
                // gradient across the text. Nothing is shifted if the matrix or paint is null.
                view.shimmerMatrix?.setTranslate(floatValue, 0.0f)
                val paint = view.paint
                if (paint != null) {
                    paint.shader?.setLocalMatrix(view.shimmerMatrix)
                }
                view.invalidate()
            }
            12 -> {
                val view = target as TutorialDotView
                val floatValue = animation.animatedValue as Float
                // cross-fades the three dots one after another
                if (0.0f <= floatValue && floatValue <= 1.0f) {
                    val binding = view.binding
                    binding.icon2.alpha = floatValue
                    binding.icon3.alpha = 0.0f
                    binding.icon1.alpha = 1 - floatValue
                } else if (1.0f <= floatValue && floatValue <= 2.0f) {
                    val binding = view.binding
                    binding.icon2.alpha = 1 - (floatValue - 1)
                    binding.icon3.alpha = floatValue - 1.0f
                    binding.icon1.alpha = 0.0f
                } else if (2.0f <= floatValue && floatValue <= 3.0f) {
                    val binding = view.binding
                    binding.icon2.alpha = 0.0f
                    binding.icon3.alpha = 1 - (floatValue - 2)
                    binding.icon1.alpha = floatValue - 2.0f
                }
            }
            13 -> {
                val view = target as TutorialRotatingView
                val intValue = animation.animatedValue as Int
                // As in the rotating circle branch, 370 becomes 10 degrees.
                view.rotation = (if (intValue > 360) intValue - 360 else intValue).toFloat()
            }
        }
    }
}
