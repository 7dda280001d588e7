/*
 * Draws face graphics over a camera preview and runs a timed lock. Once lockStartTime is set, each
 * frame turns the elapsed time into a 0–100 progress value. After 2000 ms in LOCKING, the overlay
 * locks, switches to ANIMATION and reports success to the callback; dropping the lock returns to
 * LOCKING and reports failure. updatePaintStatus switches to modes that black out the view, and
 * PAINT also cuts a clear circle at centerX/centerY. The graphics set and the preview size are
 * guarded by overlayLock.
 */
package com.kk.braincode.ui.views.face

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.google.android.gms.vision.CameraSource
import com.kk.braincode.R
import face.FaceDetectorFragment
import app.util3.dpToPx
import face.graphic.FaceOverlay
import face.graphic.FaceProgressGraphic
import face.graphic.OverlayCallback
import face.graphic.OverlayStatus
import java.util.HashSet
import java.util.LinkedList
import kotlin.math.roundToInt

class GraphicOverlay(context: Context?, attrs: AttributeSet?) : View(context, attrs), FaceOverlay {
    /**
     * Set by the preview under overlayLock. While either is zero, the scale factors keep their
     * last values.
     */
    var previewWidth = 0
    var previewHeight = 0
    var facing = CameraSource.CAMERA_FACING_FRONT
    private var overlayCallback: OverlayCallback? = null
    var status = OverlayStatus.LOCKING
        private set
    private var locked = false
    private var progress = 0
    private val lockTimeoutMs = 2000
    var lockStartTime: Long = 0
    var centerX = 0f
    var centerY = 0f
    val overlayLock = Object()

    private var widthScaleFactor = 1.0f
    private var heightScaleFactor = 1.0f

    val graphics = HashSet<FaceProgressGraphic>()

    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.TRANSPARENT
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }
    private val fillPaint = Paint().apply {
        color = Color.BLACK
        strokeCap = Paint.Cap.ROUND

        style = Paint.Style.FILL_AND_STROKE
    }

    private val radiusBase = dpToPx(50)

    /**
     * Acts only when the value changes. Unlocking clears the timer, centre and progress, then
     * returns to LOCKING.
     */
    private fun setLocked(w: Boolean) {
        if (locked == w) return
        locked = w
        if (!locked) {
            lockStartTime = 0
            centerX = 0f
            centerY = 0f
            progress = 0
            setStatus(OverlayStatus.LOCKING)
        }
    }

    private fun setStatus(u: OverlayStatus) {
        // The callback is cast to FaceDetectorFragment, so setOverlayCallback must be given one.
        // If its step is above 4, nothing is sent and step is kept. Otherwise step is reset to 0
        // and the result is posted to the main thread.
        if (u == OverlayStatus.LOCKING) {
            overlayCallback?.let {
                if((it as FaceDetectorFragment).step > 4) return@let
                it.step = 0
                Handler(Looper.getMainLooper()).post {
                    it.onFinishedAnimation(false)
                }
            }
        }
        status = u
    }

    fun clearGraphics() {
        synchronized(overlayLock) { graphics.clear() }
        postInvalidate()
    }

    fun updatePaintStatus(z: Boolean) {
        if(!z) {
            setStatus(OverlayStatus.PREPARE_PAINT)
            postInvalidateOnAnimation()
        } else {
            setStatus(OverlayStatus.PAINT)
            postInvalidateOnAnimation()
        }
    }

    fun resetLock() {
        setLocked(false)
        progress = 0
    }

    /**
     * Besides removing the graphic, this drops any lock in progress. If the overlay was locked, it
     * reports LOCKING to the callback.
     */
    fun removeGraphic(f: FaceProgressGraphic) {
        synchronized(overlayLock) {
            graphics.remove(f)
            setLocked(false)
            progress = 0
            lockStartTime = 0
        }

        postInvalidate()
    }

    override val mFacing: Int
        get() = facing

    override val mHeightScaleFactor: Float
        get() = heightScaleFactor

    override val mWidthScaleFactor: Float
        get() = widthScaleFactor

    override fun onDraw(canvas: Canvas) {
        val now = System.currentTimeMillis()
        // Example: 500 ms after lockStartTime, progress is 25. At 2000 ms or later the lock fires
        // once, because status then leaves LOCKING and progress stays 100.
        if (lockStartTime > 0 && now - lockStartTime >= lockTimeoutMs) {
            if (status == OverlayStatus.LOCKING) {
                setLocked(true)
                setStatus(OverlayStatus.ANIMATION)
                progress = 100
                overlayCallback?.let {
                    if((it as FaceDetectorFragment).step > 4) return@let
                    it.step = 0
                    Handler(Looper.getMainLooper()).post {
                        it.onFinishedAnimation(true)
                    }
                }
            }
        } else {
            progress =
                if (lockStartTime > 0) ((now - lockStartTime) * 100f / lockTimeoutMs).roundToInt() else 0
        }

        if (previewWidth != 0 && previewHeight != 0) {
            // Maps preview coordinates to view pixels. For example, a 1080 px wide view over a 720
            // px preview gives a factor of 1.5.
            widthScaleFactor = width.toFloat() / previewWidth
            heightScaleFactor = height.toFloat() / previewHeight
        }
        synchronized(overlayLock) { for (graphic in graphics) graphic.draw(canvas, locked, progress, status) }
        if (status == OverlayStatus.PREPARE_PAINT || status == OverlayStatus.PAINT) {
            canvas.drawRect(
                0f,
                0f,
                canvas.width.toFloat(),
                canvas.height.toFloat(),
                fillPaint
            )
        }
        // The CLEAR paint makes the circle's pixels transparent inside the hardware layer. This
        // cuts a 50 dp hole in the black cover.
        if (status == OverlayStatus.PAINT) {
            canvas.drawCircle(
                centerX,
                centerY,
                radiusBase * 1f,
                clearPaint
            )
        }

        // Requests the next frame every time, so drawing never stops. The lock timeout is only
        // checked here in onDraw.
        postInvalidate()
    }

    fun setOverlayCallback(callback: OverlayCallback) {
        this.overlayCallback = callback
    }

    init {
        // Makes onDraw run for this view. The hardware layer gives the CLEAR circle a layer of its
        // own to erase.
        setWillNotDraw(false)
        setLayerType(LAYER_TYPE_HARDWARE, null)
        val typeface: Typeface = context?.let {
            ResourcesCompat.getFont(it, R.font.nunito_semi_bold)
        } ?: Typeface.DEFAULT_BOLD
    }

    val xArray = LinkedList<Float>()
    val yArray = LinkedList<Float>()
    val maxSamples = 5
}
