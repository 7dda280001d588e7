package face.graphic

import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable

/**
 * The marks of one tic-tac-toe cell: the player's O fades in while a face is held over the cell
 * (alpha is the hold progress in percent since startTime, 0 when no hold runs); the computer's X
 * shows once it plays there. rect is the square the marks are drawn in.
 */
class CellAnimation(val oDrawable: Drawable, val xDrawable: Drawable) {
    val paint = Paint()
    var alpha = 0
    var startTime = 0L
    var rect: Rect? = null
}
