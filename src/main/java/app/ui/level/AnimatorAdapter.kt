/*
 * Reacts to animation end and cancel according to kind: kind 1 unlocks a BubbleLevel when its
 * animation ends, and kinds above 1 drive a LevelHeaderView. Start and repeat do nothing for any
 * kind.
 */
package app.ui.level

import android.animation.Animator
/* Kind 0 stays out: ActionInvoker is left out of the build (README).
import app.ui.level.ActionInvoker
*/
import com.kk.braincode.ui.views.BubbleLevel
import com.kk.braincode.ui.views.LevelHeaderView

/**
 * Animator listener whose reactions depend on [kind].
 */
internal class AnimatorAdapter(
    private val target: Any,
    private val kind: Int
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
        when (kind) {
            0 -> {}
            1 -> {}
            else -> {}
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            0 -> {
                /*
                val action = target as ActionInvoker
                action.invoke()
                */
            }

            1 -> {
                val level = target as BubbleLevel
                // locked is cleared only on end, not on cancel, so a cancelled animation leaves
                // the level locked.
                level.locked = false
            }

            else -> {
                val view = target as LevelHeaderView
                // Starting the animator with a null listener detaches this adapter so its
                // callbacks stop; the slide helper then runs 1.7 s later, but only if the view has
                // a handler.
                view.animate().setListener(null).start()
                val handler = view.handler
                handler?.postDelayed(view.slideHelper, 1700L)
            }
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        when (kind) {
            0 -> {}
            1 -> {}
            else -> {
                val view = target as LevelHeaderView
                // On cancel the header is made invisible through alpha 0, and no next slide is
                // scheduled.
                view.alpha = 0f
                view.animate().setListener(null).start()
            }
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
        when (kind) {
            0 -> {}
            1 -> {}
            else -> {}
        }
    }

    private fun onInvokerCancel(animator: Animator?) { }

    private fun onInvokerRepeat(animator: Animator?) { }

    private fun onInvokerStart(animator: Animator?) { }

    private fun onBubbleCancel(animator: Animator?) { }

    private fun onBubbleRepeat(animator: Animator?) { }

    private fun onBubbleStart(animator: Animator?) { }
}
