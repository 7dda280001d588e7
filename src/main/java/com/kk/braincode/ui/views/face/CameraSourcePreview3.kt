/*
 * Hosts a camera preview SurfaceView and starts the CameraSource once both startPending and
 * surfaceReady are true, passing the preview size and facing to a GraphicOverlay3. On layout it
 * sizes every child to cover the view at the preview's aspect ratio, centred horizontally by a
 * negative translationX. For a GraphicOverlay3 child it also rebuilds a three-by-three grid of
 * cells over the part that stays on screen. It then fits each cell animation's drawables to a
 * square centred in its cell. The cells and animation bounds are written while holding the
 * overlay's lock.
 */
package com.kk.braincode.ui.views.face

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.SurfaceView
import android.widget.RelativeLayout
import camera.SurfaceCallback
import com.google.android.gms.common.images.Size
import com.google.android.gms.vision.CameraSource
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class CameraSourcePreview3(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs, 0) {
    private var surfaceView: SurfaceView = SurfaceView(context)
    var startPending = false
    var cameraSource: CameraSource? = null

    var surfaceReady = false
    var graphicOverlay: GraphicOverlay3? = null

    init {
        surfaceView.holder.addCallback(SurfaceCallback(this, 2))
        addView(surfaceView)
    }

    fun startCamera() {
        if (startPending && surfaceReady) {
            cameraSource?.let {
                it.start(surfaceView.holder)

                if (graphicOverlay != null) {
                    val size = it.previewSize
                    val min = min(size.width, size.height)
                    val max = max(size.width, size.height)
                    val cameraFacing = it.cameraFacing
                    synchronized(graphicOverlay!!.lock) {
                        // The shorter side becomes imageWidth and the longer side imageHeight, so
                        // the overlay assumes a portrait preview.
                        graphicOverlay!!.imageWidth = min
                        graphicOverlay!!.imageHeight = max
                        graphicOverlay!!.mFacing = cameraFacing
                    }
                    graphicOverlay!!.postInvalidate()
                    graphicOverlay!!.clearFaces()
                }
            }
            // Cleared whether or not a camera source was present.
            startPending = false
        }
    }

    override fun onLayout(p0: Boolean, p1: Int, p2: Int, p3: Int, p4: Int) {
        var newWidth: Int
        var newHeight: Int

        val ratio = height.toFloat() / width

        val cameraSourceLocal = cameraSource
        val size = cameraSourceLocal?.previewSize ?: Size(320, 240)
        val layoutWidth: Int = size.width
        val layoutHeight: Int = size.height

        val viewWidth = right - left
        val viewHeight = bottom - top

        // ratio is the view's height over its width, so newWidth starts out equal to the view
        // height. newHeight scales the preview to the view width, with width and height swapped
        // for portrait, and then stretches it by ratio.
        newWidth = (viewWidth * ratio).toInt()
        newHeight = ((viewWidth.toFloat() / layoutHeight * layoutWidth).toInt() * ratio).toInt()

        // Example: a 1080x1920 view over a 640x480 preview overflows to about 2560 tall. The
        // children become 1440x1920, with an offset of 180.
        if(newHeight > viewHeight){
            newWidth = (viewHeight/layoutWidth.toFloat() * layoutHeight).toInt()
            newHeight = viewHeight
        }

        val numChildren = childCount
        for (i in 0 until numChildren) {
            val child = getChildAt(i)
            val offset = (newWidth - width) / 2.0f
            child.translationX = -offset
            child.layout(0, 0, newWidth, newHeight)

            if(child is GraphicOverlay3){
                child.offsetX = offset.toInt()
                // newWidth - 2 × offset equals the view's own width, for example 1440 - 360 =
                // 1080. The grid therefore spans only the visible part.
                child.gridWidth = (newWidth - offset*2).toInt()
                synchronized(child.lock) {
                    child.cellRects.clear()
                    // Example: a 1920-tall child with a 1080 grid gives 360x640 cells. The first
                    // column starts at offsetX 180, and translationX -180 brings that to screen x
                    // 0. Cells run left to right, then top to bottom.
                    val autoY = child.height/3
                    val autoX = child.gridWidth/3
                    val solo1 = Rect(child.offsetX, 0, child.offsetX + autoX, autoY)
                    val solo2 = Rect(solo1.right, 0, solo1.right + autoX, autoY)
                    val solo3 = Rect(solo2.right, 0, solo2.right + autoX, autoY)

                    val solo4 = Rect(child.offsetX, solo1.bottom, child.offsetX + autoX, solo1.bottom + autoY)
                    val solo5 = Rect(solo1.right, solo1.bottom, solo1.right + autoX, solo1.bottom + autoY)
                    val solo6 = Rect(solo2.right, solo1.bottom, solo2.right + autoX, solo1.bottom + autoY)

                    val solo7 = Rect(child.offsetX, solo4.bottom, child.offsetX + autoX, solo4.bottom + autoY)
                    val solo8 = Rect(solo7.right, solo4.bottom, solo7.right + autoX, solo4.bottom + autoY)
                    val solo9 = Rect(solo8.right, solo4.bottom, solo8.right + autoX, solo4.bottom + autoY)

                    child.cellRects.add(solo1)
                    child.cellRects.add(solo2)
                    child.cellRects.add(solo3)
                    child.cellRects.add(solo4)
                    child.cellRects.add(solo5)
                    child.cellRects.add(solo6)
                    child.cellRects.add(solo7)
                    child.cellRects.add(solo8)
                    child.cellRects.add(solo9)

                    // The n-th cell animation is paired with the n-th cell, so at most nine
                    // entries are expected. Each one gets a square with side 2 × faceMargin
                    // centred on its cell, and both drawables share those bounds.
                    var count = 0
                    child.cellAnimations.forEach {
                        val localRect = Rect((child.cellRects[count].centerX() - child.faceMargin).toInt(),
                        (child.cellRects[count].centerY() - child.faceMargin).roundToInt(),
                        (child.cellRects[count].centerX() + child.faceMargin).roundToInt(),
                        (child.cellRects[count].centerY() + child.faceMargin).roundToInt())
                        it.rect = localRect
                        it.oDrawable.bounds = localRect
                        it.xDrawable.bounds = it.rect ?: Rect()
                        count++
                    }

                    // The redraw is posted so it runs after this layout pass.
                    child.post {
                        child.invalidate()
                    }
                }

            }
        }
    }
}
