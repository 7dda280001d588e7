/*
 * Draws a face-lock progress indicator: two spinning quarter arcs around the detected face and a
 * white label beneath holding a prompt and a percentage. The init block builds the paints and
 * starts an endless 0 to 360 degree animator whose value feeds rotation, which draw reads on each
 * frame. Callers assign face and overlay2; draw returns at once without a face and paints only
 * while the status is LOCKING. The change of the locked argument between calls freezes the box
 * size when locking starts and clears it when locking ends.
 */
package face.graphic

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.view.animation.LinearInterpolator
import app.util3.AndroidUtils
import com.google.android.gms.vision.face.Face
import com.kk.braincode.R
import com.kk.braincode.ui.views.face.GraphicOverlay
import androidx.core.content.ContextCompat as ColorResolver

class FaceProgressGraphic(val overlay: GraphicOverlay?, context: Context?, typeface: Typeface?) {

    var overlay2: FaceOverlay? = null
    var face: Face? = null
    /**
     * Face size captured when locking begins, so the arcs keep a fixed size while the face moves;
     * set back to 0 when the lock is released.
     */
    var faceWidth = 0f
    var faceHeight = 0f
    val arcBounds = RectF()
    val labelBounds = RectF()
    var rotation: Float = 0f
    val textPaint: Paint
    val arcPaint: Paint
    val trackPaint: Paint
    val labelPaint: Paint
    val fillPaint: Paint
    /**
     * Remembers the locked argument of the previous draw call, so draw can detect the
     * false-to-true and true-to-false transitions.
     */
    var locked = false
    var text: String = ""
    val textBox = Rect()
    val percentBox = Rect()
    val animator: ValueAnimator
    val labelGap: Int
    val padding: Int
    val sidePadding: Int

    init {
        context?.getString(R.string.text_stay_in_frame)?.let {
            text = it
        }

        val arcPaint = Paint()
        arcPaint.color = Color.WHITE

        textPaint = Paint()
        textPaint.color = Color.BLACK
        textPaint.textSize = 40.0f
        textPaint.typeface = typeface
        textPaint.textSize = AndroidUtils.dpToPx(20f)
        // The prompt is measured once here; its width later sets the label width and its height
        // the first text line.
        textPaint.getTextBounds(text, 0, text.length, textBox)

        this.arcPaint = Paint().apply {
            color = if (context != null) ColorResolver.getColor(context, R.color.secondary_text) else Color.WHITE
            style = Paint.Style.STROKE
            strokeWidth = AndroidUtils.dpToPx(7f)
            strokeCap = Paint.Cap.ROUND
        }

        this.trackPaint = Paint().apply {
            color = if (context != null) ColorResolver.getColor(context, R.color.primary_variant_30) else Color.WHITE
            style = Paint.Style.STROKE
            strokeWidth = AndroidUtils.dpToPx(7f)
            strokeCap = Paint.Cap.ROUND
        }

        this.labelPaint = Paint().apply {
            color = Color.WHITE
            style = Paint.Style.FILL_AND_STROKE
            strokeCap = Paint.Cap.ROUND
        }

        fillPaint = Paint().apply {
            color = Color.WHITE
            style = Paint.Style.FILL_AND_STROKE
            alpha = 0
        }

        // One full turn every 2700 ms with linear interpolation, repeating forever, so rotation
        // advances at a steady 360 / 2.7, about 133 degrees per second.
        animator = ValueAnimator.ofFloat(0f, 360f).apply {
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            duration = 2700
            addUpdateListener {
                rotation = it.animatedValue as Float
            }
        }

        // Posting to the main looper starts the animator on the main thread, whichever thread
        // constructs the graphic.
        Handler(Looper.getMainLooper()).postDelayed(
            {
                animator.start()
            }, 0
        )

        labelGap = AndroidUtils.dpToPxInt(20f)
        padding = AndroidUtils.dpToPxInt(10f)
        sidePadding = AndroidUtils.dpToPxInt(7.5f)
    }

    fun scaleHeight(height: Float): Float {
        // Converts a vertical detector coordinate to view pixels; with no overlay the value passes
        // through unscaled. For example, 100 with a factor of 1.5 gives 150.
        return height * (overlay?.mHeightScaleFactor ?: 1.0f)
    }

    fun draw(canvas: Canvas, locked: Boolean, percent: Int, status: OverlayStatus) {
        val face = face ?: return
        if (!this.locked && locked) {
            faceWidth = face.width
            faceHeight = face.height
            this.locked = locked
        } else if (this.locked && !locked) {
            faceWidth = 0.0f
            faceHeight = 0.0f
            // overlay2 has to be a GraphicOverlay at this point, or the cast throws.
            overlay2?.let { (it as GraphicOverlay).resetLock() }
            this.locked = locked
        }

        if (status == OverlayStatus.LOCKING) {
            // While locked, the frozen size is used, but the box still follows the face's current
            // center.
            val w = if (locked) faceWidth else face.width
            val h = if (locked) faceHeight else face.height
            val faceCenterX = face.position.x + face.width / 2
            // Mirror the x coordinate for the front camera
            val cX = if (overlay != null && overlay.mFacing == 1) {
                overlay.width - overlay.mWidthScaleFactor * faceCenterX
            } else {
                faceCenterX * (overlay?.mWidthScaleFactor ?: 1.0f)
            }
            val cY = scaleHeight(face.position.y + face.height / 2)
            // Width is scaled by the horizontal factor and height through scaleHeight; for
            // example, w = 200, factor 2 and cX = 500 give left 300 and right 700.
            val left = cX - w / 2.0f * (overlay?.mWidthScaleFactor ?: 1.0f)
            val top = cY - scaleHeight(h / 2.0f)
            val right = cX + w / 2.0f * (overlay?.mWidthScaleFactor ?: 1.0f)
            val bottom = cY + scaleHeight(h / 2.0f)
            fillPaint.alpha = 0
            arcBounds.bottom = bottom
            arcBounds.top = top
            arcBounds.left = left
            arcBounds.right = right
            // The start angles are 180 degrees apart, so the two 90 degree arcs sit on opposite
            // sides of the oval and turn together; at rotation 0 they span -90 to 0 and 90 to 180.
            canvas.drawArc(arcBounds, rotation - 90f, 90f, false, arcPaint)
            canvas.drawArc(arcBounds, rotation + 90f, 90f, false, trackPaint)
            canvas.drawRect(left, top, right, bottom, fillPaint)
            val tS = "$percent%"
            textPaint.getTextBounds(tS, 0, tS.length, percentBox)
            val textHeight = textBox.height()

            // The label starts labelGap below the box; its height is both text lines plus three
            // paddings: above, between and below.
            labelBounds.top = bottom + labelGap
            labelBounds.bottom = 3 * padding + (labelBounds.top + textHeight + percentBox.height())

            labelBounds.left = cX - textBox.width() / 2
            // The right edge gets both side paddings, so the prompt, drawn sidePadding in from the
            // left edge, leaves sidePadding free on each side.
            labelBounds.right = cX + textBox.width() / 2 + 2 * sidePadding

            canvas.drawRect(labelBounds, labelPaint)
            // The prompt's baseline is one padding plus its own height below the label top.
            canvas.drawText(text, labelBounds.left + sidePadding, labelBounds.top + padding + textBox.height(), textPaint)
            // The percentage is centered horizontally, with its baseline one more padding plus its
            // height below the prompt's baseline.
            canvas.drawText(tS, labelBounds.centerX() - percentBox.width() / 2, labelBounds.top + padding + textBox.height() + padding + percentBox.height(), textPaint)
        }
    }
}
