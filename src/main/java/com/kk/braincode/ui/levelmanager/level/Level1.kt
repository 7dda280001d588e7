/*
 * Completes when tvNine's rotation is an odd multiple of 180 degrees, and builds its solution and
 * tip text from the rotation still needed to get there.
 */
package com.kk.braincode.ui.levelmanager.level

import android.content.Context
import android.view.View
import androidx.annotation.Keep
import app.anim.getFormattedString
import com.kk.braincode.R
import com.kk.braincode.databinding.Level1Binding
import kotlin.math.abs

class Level1 @Keep constructor(context: Context) : Level<Level1Binding>(Level1Binding::inflate, context) {

    override var activeView: View = binding.tvNine

    /**
     * Degrees to add to reach 180 or 540: rotation 90 gives 90, rotation 200 gives 340.
     */
    private fun getSolutionAngle() =
        (if (binding.tvNine.rotation > 180f) 180f * 3f - binding.tvNine.rotation else 180f - binding.tvNine.rotation).toInt()

    override fun completeTip(): String = getFormattedString(R.string.label_step_tip_tips)

    override fun isCompleted(): Boolean {
        val rotation = binding.tvNine.rotation
        val isInversed = rotation % 360 != 0f
        val isInstantlyVisible = abs(rotation % 360 % 180) == 0f
        // Both checks together accept 180 or -180 but reject 0 and 360.
        return isInversed && isInstantlyVisible
    }

    override fun solution(): String = getFormattedString(R.string.label_step_1_tip_solution, getSolutionAngle())

    override fun tips(): ArrayList<String> =
        arrayListOf(getFormattedString(R.string.label_step_1_tip_method_1, getSolutionAngle()), getFormattedString(R.string.label_step_1_tip_method_2))
}
