/*
 * Runs a level where the apple, banana and pineapple views must end up inside the can view. The
 * active fruit, as the base class reports it in activeView, is tinted with lightColor and the
 * others with mainColor; updateViews reapplies this on init, after each command and on a theme
 * change. Completion and the solution text both compare each fruit's rotated bounds with the can's
 * rotated bounds.
 */
package com.kk.braincode.ui.levelmanager.level

import android.content.Context
import android.graphics.Point
import android.view.View
import androidx.annotation.Keep
import androidx.appcompat.widget.AppCompatImageView
import app.anim.getCenterOffset
import app.anim.getFormattedString
import app.anim.getRotatedBounds
import androidx.core.content.ContextCompat as ColorResolver
import com.kk.braincode.R
import com.kk.braincode.databinding.Level19Binding
import app.util3.AndroidUtils

class Level19 @Keep constructor(context: Context) : Level<Level19Binding>(Level19Binding::inflate, context) {

    private var mainColor: Int
    private var lightColor: Int

    /**
     * Colors are resolved here, again on every theme change, and reused on every recolor.
     */
    init {
        mainColor = ColorResolver.getColor(context, 2131100650)
        lightColor = ColorResolver.getColor(context, 2131099710)
    }

    private fun recolor(view: AppCompatImageView, accented: Boolean) {
        val color = if (accented) lightColor else mainColor
        // Tints the drawable in place, so the color stays until the next recolor call.
        view.drawable.setTint(color)
    }

    private fun updateViews() {
        recolor(binding.pineapple, activeView == binding.pineapple)
        recolor(binding.banana, activeView == binding.banana)
        recolor(binding.apple, activeView == binding.apple)
    }

    override fun completeTip() = getFormattedString(R.string.level19_complete)

    override fun initUI(fromRestore: Boolean) = updateViews()

    override fun isCompleted(): Boolean {

        // Containment uses rotated bounds, so a turned fruit must fit whole inside the can's
        // turned box; any fruit outside fails the check.
        val can = binding.can.getRotatedBounds()
        val banana = binding.banana.getRotatedBounds()
        val apple = binding.apple.getRotatedBounds()
        val pineapple = binding.pineapple.getRotatedBounds()

        return can.contains(banana) && can.contains(apple) && can.contains(pineapple)
    }

    /**
     * Re-tints after each command so a change of active view shows at once.
     */
    override fun onCommandProceed() = updateViews()

    override fun onThemeChanged() {
        mainColor = ColorResolver.getColor(context, 2131100650)
        lightColor = ColorResolver.getColor(context, 2131099710)
        updateViews()
    }

    override fun solution(): String {
        val can = binding.can.getRotatedBounds()
        val apple = binding.apple.getRotatedBounds()
        val banana = binding.banana.getRotatedBounds()
        val pineapple = binding.pineapple.getRotatedBounds()

        // A fruit already inside reports a zero offset; otherwise its offset from the can's center
        // is used, and each pair is converted from pixels to dp before formatting in apple,
        // banana, pineapple order.
        val appleOffset = if (can.contains(apple)) Point(0, 0) else can.getCenterOffset(apple)
        val bananaOffset = if (can.contains(banana)) Point(0, 0) else can.getCenterOffset(banana)
        val pineappleOffset = if (can.contains(pineapple)) Point(0, 0) else can.getCenterOffset(pineapple)

        return getFormattedString(
            R.string.level19_solution,
            AndroidUtils.pxToDp(appleOffset.x).toString(),
            AndroidUtils.pxToDp(appleOffset.y).toString(),
            AndroidUtils.pxToDp(bananaOffset.x).toString(),
            AndroidUtils.pxToDp(bananaOffset.y).toString(),
            AndroidUtils.pxToDp(pineappleOffset.x).toString(),
            AndroidUtils.pxToDp(pineappleOffset.y).toString(),
        )
    }

    /**
     * Lists the level itself and the three fruits; the can is not in this list.
     */
    override fun activeViews() = arrayListOf<View>().apply {
        add(this@Level19)
        add(binding.apple)
        add(binding.banana)
        add(binding.pineapple)
    }

    override fun tips() = arrayListOf(
        getFormattedString(R.string.level19_tip1),
        getFormattedString(R.string.level19_tip2),
        getFormattedString(R.string.level19_tip3)
    )
}
