/*
 * Tracks a self-moving view whose offset must be stopped near its top to win. The offset is saved
 * with the level state, so a paused position survives recreation.
 */
package com.kk.braincode.ui.levelmanager.level

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.annotation.Keep
import com.kk.braincode.R
import com.kk.braincode.databinding.Level3Binding
import app.anim.getFormattedString

class Level3 @Keep constructor(context: Context) : Level<Level3Binding>(Level3Binding::inflate, context) {

    override fun tips(): ArrayList<String> = arrayListOf(
        getFormattedString(R.string.level3_tip1), getFormattedString(R.string.level3_tip2),
        getFormattedString(R.string.level3_tip3), getFormattedString(R.string.level3_tip4)
    )
    override fun solution(): String = getFormattedString(R.string.level3_solution_tip)
    override fun completeTip(): String = getFormattedString(R.string.level3_complete_tip)

    override var activeView: View = binding.mainLay

    /**
     * Completion needs both a paused animator and an offset below a third of the view's height;
     * with a height of 900, an offset of 299 passes and 300 fails.
     */
    override fun isCompleted(): Boolean = binding.autoChangeView.run {
        animator.isPaused && offset < height / 3f
    }

    override fun onSaveAdditionalParams(bundle: Bundle) {
        bundle.putFloat("AnimationOffset", binding.autoChangeView.offset)
    }

    override fun onRestoreAdditionalParams(bundle: Bundle) {
        super.onRestoreAdditionalParams(bundle)
        // Falls back to the current offset when the key is absent. The saved value is applied only
        // when it is positive and the animator is already paused, so a running animation is left
        // untouched.
        val offset = bundle.getFloat("AnimationOffset", binding.autoChangeView.offset)
        if (offset > 0f && binding.autoChangeView.animator.isPaused) {
            binding.autoChangeView.run {
                this.offset = offset
                postInvalidateOnAnimation()
            }
        }
    }

    companion object
}
