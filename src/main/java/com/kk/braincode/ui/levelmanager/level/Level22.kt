/*
 * A level where a rabbit hides in a magic hat, with the apple, banana and rabbit views among the
 * active views. After each command, whichever fruit is not active slides back to its origin, and a
 * message fades in only while either fruit's top is above the hat's top. The level is complete
 * when the rabbit's bottom edge rises above the hat's top. The solution reports the needed
 * vertical distance in dp, computed from screen positions.
 */
package com.kk.braincode.ui.levelmanager.level

import android.content.Context
import android.view.View
import androidx.annotation.Keep
import app.anim.getFormattedString
import com.kk.braincode.R
import com.kk.braincode.databinding.Level22Binding

class Level22 @Keep constructor(context: Context) :
    Level<Level22Binding>(Level22Binding::inflate, context) {

    override var activeView: View = binding.tvLevelHeader

    /**
     * Reused buffers that getLocationOnScreen fills in place, with index 0 for x and index 1 for
     * y.
     */
    private val appleLocation = IntArray(2)
    private val rabbitLocation = IntArray(2)
    private val bananaLocation = IntArray(2)
    private val magicHatLocation = IntArray(2)

    override fun isCompleted(): Boolean = checkIfRabbitIsShown()

    /**
     * The level view itself is one of the selectable targets besides the three images.
     */
    override fun activeViews(): List<View> = listOf(this, binding.ivApple, binding.ivBanana, binding.ivRabbit)

    override fun completeTip(): String {
        return getFormattedString(R.string.level_22_complete_tip)
    }

    override fun onCommandProceed() {
        super.onCommandProceed()
        // When the level itself is selected, the header becomes the active view instead.
        if (activeView == this) activeView = binding.tvLevelHeader
        // A fruit that is not selected is animated back to zero translation over 300 ms, and the
        // message fades out. The check below may fade the message back in.
        if (activeView != binding.ivApple) {
            binding.ivApple.animate().translationX(0F).translationY(0F).setDuration(300).start()
            binding.tvMessage.animate().alpha(0.0F).setDuration(300).start()
        }
        if (activeView != binding.ivBanana) {
            binding.ivBanana.animate().translationX(0F).translationY(0F).setDuration(300).start()
            binding.tvMessage.animate().alpha(0.0F).setDuration(300).start()
        }
        // Runs right after the snap-back animations start, so it reads the positions the fruits
        // had before they move back.
        isSomeObjectInHatIsVisible()
    }

    override fun solution(): String = getFormattedString(R.string.level_22_solution, getYfromRabbitToFreedom())

    override fun tips(): ArrayList<String> = arrayListOf(
        getFormattedString(R.string.level_22_tip_1),
        getFormattedString(R.string.level_22_tip_2),
        getFormattedString(R.string.level_22_tip_3),
        getFormattedString(R.string.level_22_tip_4),
    )

    // The rabbit counts as shown once its bottom edge is above the hat's top edge
    private fun checkIfRabbitIsShown(): Boolean {
        binding.ivRabbit.getLocationOnScreen(rabbitLocation)
        binding.ivMagicHat.getLocationOnScreen(magicHatLocation)
        return (rabbitLocation[1] + binding.ivRabbit.measuredHeight) < magicHatLocation[1]
    }

    private fun getYfromRabbitToFreedom(): String {
        binding.ivMagicHat.getLocationOnScreen(magicHatLocation)
        binding.ivRabbit.getLocationOnScreen(rabbitLocation)
        // Rabbit top plus half its height gives the rabbit's vertical centre. The hat line is half
        // a hat height above the hat's top.
        val rabbitExceptHeadY = rabbitLocation[1].toFloat() + binding.ivRabbit.height / 2F
        val hatRabbit = magicHatLocation[1] - binding.ivMagicHat.height.toFloat() / 2F
        return (((rabbitExceptHeadY - hatRabbit) / (context.resources.displayMetrics.densityDpi.toFloat() / 160)) - 10F).toInt()
            .toString()
    }

    private fun isSomeObjectInHatIsVisible() {
        binding.ivApple.getLocationOnScreen(appleLocation)
        binding.ivBanana.getLocationOnScreen(bananaLocation)
        binding.ivMagicHat.getLocationOnScreen(magicHatLocation)
        // A smaller y is higher on screen. The fade-in starts only if the message is not already
        // fully opaque.
        if (appleLocation[1] < magicHatLocation[1] || bananaLocation[1] < magicHatLocation[1]) {
            if (binding.tvMessage.alpha != 1.0F)
                binding.tvMessage.animate().alpha(1.0F).setDuration(300L).start()
            return
        }
        // Reached only when both fruits are at or below the hat's top, and then the message fades
        // out.
        if (appleLocation[1] >= magicHatLocation[1] && bananaLocation[1] >= magicHatLocation[1]) {
            binding.tvMessage.animate().alpha(0.0F).setDuration(300L).start()
            return
        }
    }


}
