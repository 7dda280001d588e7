/*
 * Hosts a camera preview SurfaceView and sizes it to cover the view at the preview's aspect ratio,
 * centred horizontally. startCamera starts the CameraSource only when both startPending and
 * surfaceReady are true, so it can be called after setting whichever flag comes last. It also
 * copies the preview size and facing into the GraphicOverlay under that overlay's lock.
 */
package com.kk.braincode.ui.views.face

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceView
import android.widget.RelativeLayout
import camera.SurfaceCallback
import com.google.android.gms.common.images.Size
import com.google.android.gms.vision.CameraSource
import kotlin.math.max
import kotlin.math.min

class CameraSourcePreview(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs, 0) {
    private var surfaceView: SurfaceView = SurfaceView(context)
    var startPending = false
    var cameraSource: CameraSource? = null

    var surfaceReady = false
    var graphicOverlay: GraphicOverlay? = null

    init {
        surfaceView.holder.addCallback(SurfaceCallback(this, 1))
        addView(surfaceView)
    }

    fun startCamera(): Unit {
        if (startPending && surfaceReady) {
            cameraSource?.let {
                it.start(surfaceView.holder)

                if (graphicOverlay != null) {
                    val size = it.previewSize
                    // The shorter side becomes the overlay width and the longer side its height,
                    // so a 1280x720 preview is passed on as 720 wide and 1280 tall.
                    val min = min(size.width, size.height)
                    val max = max(size.width, size.height)
                    val cameraFacing = it.cameraFacing
                    synchronized(graphicOverlay!!.overlayLock) {
                        graphicOverlay!!.previewWidth = min
                        graphicOverlay!!.previewHeight = max
                        graphicOverlay!!.facing = cameraFacing
                    }
                    graphicOverlay!!.postInvalidate()
                    graphicOverlay!!.clearGraphics()
                }
            }
            // Cleared even when cameraSource is null, so a later start needs startPending set
            // again.
            startPending = false
        }
    }


    override fun onLayout(p0: Boolean, p1: Int, p2: Int, p3: Int, p4: Int) {
        var newWidth: Int
        var newHeight: Int

        val ratio = height.toFloat() / width

        val cameraSourceLocal = cameraSource
        // Falls back to 320x240 while no camera source is attached.
        val size = cameraSourceLocal?.previewSize ?: Size(320, 240)
        val layoutWidth: Int = size.width
        val layoutHeight: Int = size.height

        val viewWidth = right - left
        val viewHeight = bottom - top

        newWidth = (viewWidth * ratio).toInt()
        newHeight = ((viewWidth.toFloat() / layoutHeight * layoutWidth).toInt() * ratio).toInt()

        // Example: a 1080x1920 view with a 640x480 preview gives a first height near 2560, which
        // is over 1920. The child becomes 1440x1920, and the offset of 180 shifts it left so the
        // crop is centred.
        if(newHeight > viewHeight){
            newWidth = (viewHeight/layoutWidth.toFloat() * layoutHeight).toInt()
            newHeight = viewHeight
        }

        val offset = (newWidth - width) / 2.0f
        val numChildren = childCount
        for (i in 0 until numChildren) {
            val child = getChildAt(i)
            child.translationX = -offset
            child.layout(0, 0, newWidth, newHeight)
        }
    }
}
