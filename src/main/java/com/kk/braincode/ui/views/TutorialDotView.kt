/*
 * Shows three dots stacked vertically and highlights one at a time in a loop. A ValueAnimator
 * sweeps from 0 to 3 every 2 s. Its update listener makes the dot for the current unit interval
 * fully opaque and dims the other two to 100/255. The animator starts in the constructor, resumes
 * when the view is attached and pauses when it is detached.
 */
package com.kk.braincode.ui.views

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import app.anim.startOrResume
import com.kk.braincode.databinding.ViewTutorialDotsBinding as TutorialBinding
import com.kk.braincode.R
import androidx.viewbinding.ViewBindings as ViewBinder

class TutorialDotView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    val binding: TutorialBinding
    private val animator: ValueAnimator

    init {
        LayoutInflater.from(context).inflate(R.layout.view_tutorial_dots, this)
        // Bind the three dots, reporting the first one that is missing
        var missingId = 2131362031
        var bindings: TutorialBinding? = null
        val icon1 = ViewBinder.findChildViewById<View>(this, 2131362031)
        if (icon1 != null) {
            missingId = 2131362032
            val icon2 = ViewBinder.findChildViewById<View>(this, 2131362032)
            if (icon2 != null) {
                missingId = 2131362033
                val icon3 = ViewBinder.findChildViewById<View>(this, 2131362033)
                if (icon3 != null) {
                    bindings = TutorialBinding(this, icon1, icon2, icon3)
                }
            }
        }
        binding = bindings
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
        // Each dot stays lit for a third of the cycle, about 667 ms. For example, at 1000 ms the
        // value is 1.5 and the second dot is lit.
        animator = ValueAnimator.ofFloat(0f, 3f)
        animator.interpolator = LinearInterpolator()
        animator.repeatCount = ValueAnimator.INFINITE
        animator.duration = 2000
        animator.addUpdateListener { binding.run {
            val animatedValue = it.animatedValue as Float
            when{
                animatedValue < 1 -> {
                    this.icon1.alpha = 1f
                    icon2.alpha = 100 / 255f
                    icon3.alpha = 100 / 255f
                }
                animatedValue < 2 -> {
                    this.icon1.alpha = 100 / 255f
                    icon2.alpha = 1f
                    icon3.alpha = 100 / 255f
                }
                else -> {
                    this.icon1.alpha = 100 / 255f
                    icon2.alpha = 100 / 255f
                    icon3.alpha = 1f
                }
            }
        } }
        orientation = VERTICAL
        gravity = Gravity.CENTER
        animator.start()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        animator.startOrResume()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (animator.isStarted) {
            // Pausing rather than cancelling keeps the animator's position for when the view is
            // attached again.
            animator.pause()
        }
    }
}
