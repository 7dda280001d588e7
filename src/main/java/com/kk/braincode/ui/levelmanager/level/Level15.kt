/*
 * Runs a puzzle level with a center view and four rects, r1 to r4, that are first centred on the
 * grid's positions. The level is solved when every rect lies inside the center's rotated bounds
 * with no two overlapping, or when the corner offsets from distanceBetween add up to zero. Those
 * offsets, in dp, also fill the solution text. updateRectStates redraws the rect backgrounds after
 * each command or theme change to mark the active one.
 */
package com.kk.braincode.ui.levelmanager.level

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import app.anim.getFormattedString
import app.anim.getRotatedBounds
import app.anim.getScreenLocation
import app.util3.dpToPxInt
import app.util3.pxToDp
import com.kk.braincode.R
import com.kk.braincode.databinding.Level15Binding

/**
 * level #15
 */

class Level15 @Keep constructor(context: Context) : Level<Level15Binding>(::inflateLevel15Binding, context) {

    private val defaultBG = ContextCompat.getColor(context, R.color.activeBg)
    /**
     * Shared highlight drawable: the default fill plus a 2 dp outline; only the view equal to
     * activeView receives it.
     */
    private val selectedBG = GradientDrawable().apply {

            shape = GradientDrawable.RECTANGLE
            setColor(defaultBG)
            setStroke(2.dpToPxInt, ContextCompat.getColor(context, R.color.onBackground))
        }

    /**
     * Order matters: index 0 is the center, which updateRectStates skips, and each index is paired
     * with the grid position of the same index in initUI.
     */
    private var customViews: List<View> = listOf(
        binding.center,
        binding.r1,
        binding.r2,
        binding.r3,
        binding.r4,
    )

    /**
     * Returns the horizontal and then the vertical offset, converted by pxToDp, between matching
     * corner edges of v1 and v2. The corner is picked by comparing v2's tag with localized
     * strings, and any other tag falls to the top-left case. Example for top left: v1 left 100 px
     * and v2 left 130 px give -30 px before conversion.
     */
    private fun distanceBetween(v1: View, v2: View): Array<Int> {

        val r1 = v1.getRotatedBounds()
        val r2 = v2.getRotatedBounds()

        // Calculate distances
        return when (v2.tag) {

            getFormattedString(R.string.topRight) // top right
                -> arrayOf(
                (r1.right - r2.right).pxToDp,
                (r2.top - r1.top).pxToDp
            )

            getFormattedString(R.string.bottomLeft) // bottom left
                -> arrayOf(
                (r1.left - r2.left).pxToDp,
                (r2.bottom - r1.bottom).pxToDp
            )

            getFormattedString(R.string.bottomRight) // bottom right
                -> arrayOf(
                (r1.right - r2.right).pxToDp,
                (r2.bottom - r1.bottom).pxToDp
            )

            // top left
            else -> arrayOf(
                (r1.left - r2.left).pxToDp,
                (r2.top - r1.top).pxToDp
            )
        }
    }

    /**
     * Offsets for r1 as strings, [0] horizontal and [1] vertical, as solution() reads them; the
     * next three do the same for r2 to r4.
     */
    private fun distanceRect1(): List<String> = distanceBetween(binding.center, binding.r1)
            .map { it.toString() }

    private fun distanceRect2(): List<String> = distanceBetween(binding.center, binding.r2)
        .map { it.toString() }

    private fun distanceRect3(): List<String> = distanceBetween(binding.center, binding.r3)
        .map { it.toString() }

    private fun distanceRect4(): List<String> = distanceBetween(binding.center, binding.r4)
        .map { it.toString() }

    /**
     * Check to see if level is complete. This is independent of user tips.
     */
    private fun isCompletedByViews(): Boolean {

        val center = binding.center.getRotatedBounds()

        val r1 = binding.r1.getRotatedBounds()
        val r2 = binding.r2.getRotatedBounds()
        val r3 = binding.r3.getRotatedBounds()
        val r4 = binding.r4.getRotatedBounds()

        // All four rects must sit inside the center and none of the six pairs may intersect; &&
        // stops at the first failing check.
        return center.contains(r1) &&
                center.contains(r2) &&
                center.contains(r3) &&
                center.contains(r4) &&
                !r1.intersect(r2) &&
                !r1.intersect(r3) &&
                !r1.intersect(r4) &&
                !r2.intersect(r3) &&
                !r2.intersect(r4) &&
                !r3.intersect(r4)

    }

    private fun isLevelCompletedByTips(): Boolean {

        // Adds all eight dp offsets; the level counts as complete only when the total is exactly
        // 0, for example when every rect edge lines up with its center corner.
        val distance = distanceBetween(binding.center, binding.r1).sum() +
                distanceBetween(binding.center, binding.r2).sum() +
                distanceBetween(binding.center, binding.r3).sum() +
                distanceBetween(binding.center, binding.r4).sum()

        return distance == 0
    }

    /**
     * The level itself comes first, then the four rects; the center view is not in this list.
     */
    override fun activeViews(): ArrayList<View> =
        arrayListOf(this, binding.r1, binding.r2, binding.r3, binding.r4)

    // highlight the active rect and reset the others
    private fun updateRectStates() {

        customViews.forEachIndexed { index, view ->
            if (index != 0) {
                if (view == activeView)
                    view.background = selectedBG
                else view.setBackgroundColor(defaultBG)
            }
        }
    }

    override fun completeTip() = getFormattedString(R.string.level15completeTip)

    override fun initUI(init: Boolean) {

        // Centres each view from customViews on the grid position with the same index: translation
        // = target − (screen location + half size). Example: point.x 300, location.x 100 and width
        // 80 give deltaX 300 − 140 = 160. getOrNull ignores grid positions past the fifth.
        val grid = binding.grid.positions

        grid.forEachIndexed { index, point ->

            customViews.getOrNull(index)?.let {

                val outLocation = it.getScreenLocation()

                val deltaX = point.x - (it.width / 2 + outLocation.x )

                val deltaY = point.y - (it.height/ 2 + outLocation.y )

                it.translationX = deltaX
                it.translationY = deltaY

            }
        }
    }

    override fun isCompleted(): Boolean {

        return isCompletedByViews() || isLevelCompletedByTips()
    }

    override fun onCommandProceed() {
        // Super runs first so the highlight below matches the active view as it stands after the
        // command.
        super.onCommandProceed()

        updateRectStates() // update the active state
    }

    override fun onThemeChanged() {

        updateRectStates()
    }

    override fun solution(): String {

        // Eight format arguments, horizontal then vertical for r1 to r4; each distanceRectN call
        // recomputes the offsets, so each is computed twice.
        return  getFormattedString(R.string.level15solution,
            distanceRect1()[0],
            distanceRect1()[1],
            distanceRect2()[0],
            distanceRect2()[1],
            distanceRect3()[0],
            distanceRect3()[1],
            distanceRect4()[0],
            distanceRect4()[1]
        )
    }

    override fun tips() = arrayListOf(
        getFormattedString(R.string.level15InitialTip),
        getFormattedString(R.string.level15interimTip1),
        getFormattedString(R.string.level15interimTip2)
    )


}
