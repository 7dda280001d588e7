package app.ui.callbacks

import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure

/**
 * One puff of a RocketLaunchView's exhaust: [icon] travels down a straight path from
 * ([startX], 0) to the bottom of the view ([height]), fading as [progress] grows.
 */
class PathRevealState(startX: Float, val icon: Bitmap, height: Int) {
    val path = Path().apply {
        moveTo(startX, 0f)
        lineTo(startX, height.toFloat())
    }
    val pathMeasure = PathMeasure(path, false)
    /** Where the puff is now: x, y. */
    val position = floatArrayOf(startX, 0f)
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    var progress = 0f
}
