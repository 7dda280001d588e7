/*
 * Runs a puzzle with two views, rcLeft and rcRight, that must each be brought onto their own catch
 * area. After every command the level checks each view's overlap with its catch area, and on the
 * first overlap it animates the view so its centre lines up with a matching position view. The two
 * "on position" flags drive that snap, are saved to and restored from the Bundle, and are
 * rechecked on later commands. The level counts as completed only when both overlaps hold, neither
 * view is running, and the views show "4" and "1".
 */
package com.kk.braincode.ui.levelmanager.level

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.annotation.Keep
import app.anim.getCenterOffset
import app.anim.getFormattedString
import app.anim.getRotatedBounds
import app.anim.setVisibilityFlags
import app.util3.pxToDp
import com.kk.braincode.databinding.Level44Binding

class Level44 @Keep constructor(context: Context) : Level<Level44Binding>(Level44Binding::inflate, context) {

    /**
     * Holds whether rcLeft overlapped leftCatch at the last check, so the snap animation fires
     * only when this changes from false to true.
     */
    private var isLeftOnPosition = false

    private var isRightOnPosition = false

    /**
     * These are the same three views that updateStatusViews compares against activeView.
     */
    override fun activeViews(): List<View> {
        return listOf(this, binding.rcRight, binding.rcLeft)
    }

    override fun completeTip(): String {
        return getFormattedString(2131886646)
    }

    override fun initUI(restored: Boolean) {
        updateStatusViews()
    }

    /**
     * All six conditions must hold together, so a view that sits in place with the right value
     * still fails while it is running.
     */
    override fun isCompleted(): Boolean {
        return (isRightCircleOnCorrectPosition() &&
                isLeftCircleOnCorrectPosition() &&
                !binding.rcLeft.isRunning() &&
                !binding.rcRight.isRunning() &&
                binding.rcLeft.getCurrentValue() == "4" &&
                binding.rcRight.getCurrentValue() == "1")
    }

    /**
     * The status indicators are refreshed first, and then each side is handled on its own, so one
     * view can snap while the other does not.
     */
    override fun onCommandProceed() {
        super.onCommandProceed()

        updateStatusViews()

        if (!isLeftOnPosition) {
            isLeftOnPosition = isLeftCircleOnCorrectPosition()
            if (isLeftOnPosition) {
                // Snap the circle onto its final position once it reaches the catch area
                val targetRect = binding.leftFPosition.run { getRotatedBounds(this) }
                val circleRect = binding.rcLeft.run { getRotatedBounds(this) }
                // Only the y component is negated before translationYBy, so the y axis of this
                // offset runs opposite to the view's translation axis, while x is applied as it
                // is.
                val offset = getCenterOffset(targetRect, circleRect)

                binding.rcLeft.animate()
                    .translationXBy(offset.x.toFloat())
                    .translationYBy(-offset.y.toFloat())
                    .setDuration(500L)
                    .withEndAction {
                        // The left mode is switched on only after the 500 ms slide ends, so the
                        // view keeps its earlier mode while it moves.
                        binding.rcLeft.setIsLeftView(true)
                    }
                    .start()
            }
        } else {
            // Once in place, the overlap is checked again on every command; if the view has left
            // the catch area, the flag drops to false, the mode turns off, and the next arrival
            // snaps it again.
            isLeftOnPosition = isLeftCircleOnCorrectPosition()
            binding.rcLeft.setIsLeftView(isLeftOnPosition)
        }

        if (!isRightOnPosition) {
            isRightOnPosition = isRightCircleOnCorrectPosition()
            if (isRightOnPosition) {
                val targetRect = binding.rightFPosition.run { getRotatedBounds(this) }
                val circleRect = binding.rcRight.run { getRotatedBounds(this) }
                val offset = getCenterOffset(targetRect, circleRect)

                binding.rcRight.animate()
                    .translationXBy(offset.x.toFloat())
                    .translationYBy(-offset.y.toFloat())
                    .setDuration(500L)
                    .withEndAction {
                        binding.rcRight.setIsLeftView(false)
                    }
                    .start()
            }
        } else {
            isRightOnPosition = isRightCircleOnCorrectPosition()
            // This mirrors the left side with the flag negated: in place gives
            // setIsLeftView(false), and leaving the catch area gives true.
            binding.rcRight.setIsLeftView(!isRightOnPosition)
        }
    }

    override fun onRestoreAdditionalParams(bundle: Bundle) {
        // The current field value is the default, so a missing key leaves the flag as it is.
        isLeftOnPosition = bundle.getBoolean("isLeftOnPosition", isLeftOnPosition)
        isRightOnPosition = bundle.getBoolean("isRightOnPosition", isRightOnPosition)
    }

    override fun onSaveAdditionalParams(bundle: Bundle) {
        bundle.putBoolean("isLeftOnPosition", isLeftOnPosition)
        bundle.putBoolean("isRightOnPosition", isRightOnPosition)
    }

    override fun onThemeChanged() {
        updateStatusViews()
    }

    override fun solution(): String {
        // The offsets are measured from where the views sit right now, so the solution text
        // changes as they move. Right x, right y, left x and left y are passed to the format
        // string in that order, in dp.
        val rightOffset = getCenterOffset(binding.rightFPosition.run { getRotatedBounds(this) }, binding.rcRight.run { getRotatedBounds(this) })
        val leftOffset = getCenterOffset(binding.leftFPosition.run { getRotatedBounds(this) }, binding.rcLeft.run { getRotatedBounds(this) })

        return getFormattedString(2131886648,
            pxToDp(rightOffset.x).toString(), pxToDp(rightOffset.y).toString(),
            pxToDp(leftOffset.x).toString(), pxToDp(leftOffset.y).toString()
        )
    }

    override fun tips(): ArrayList<String> {
        return arrayListOf(
            getFormattedString(2131886649),
            getFormattedString(2131886650),
            getFormattedString(2131886651),
            getFormattedString(2131886652)
        )
    }

    private fun isLeftCircleOnCorrectPosition(): Boolean {
        val boundsA = binding.leftCatch.run { getRotatedBounds(this) }
        val boundsB = binding.rcLeft.run { getRotatedBounds(this) }
        // Any overlap at all counts; the catch area does not need to contain the whole view.
        return boundsA.intersect(boundsB)
    }

    private fun isRightCircleOnCorrectPosition(): Boolean {
        val boundsA = binding.rightCatch.run { getRotatedBounds(this) }
        val boundsB = binding.rcRight.run { getRotatedBounds(this) }
        return boundsA.intersect(boundsB)
    }

    private fun updateStatusViews() {
        // activeView can match at most one of these three views, so at most one indicator gets a
        // true flag.
        binding.levelActiveStatus.setVisibilityFlags(activeView == this, false)
        binding.rightActiveStatus.setVisibilityFlags(activeView == binding.rcRight, false)
        binding.leftActiveStatus.setVisibilityFlags(activeView == binding.rcLeft, false)
    }
}
