package face.graphic

import android.content.Context
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.Tracker
import com.google.android.gms.vision.face.Face
import com.kk.braincode.ui.views.face.GraphicOverlay

/**
 * Feeds face positions to a GraphicOverlay while locking, and smoothed centre coordinates once
 * locked.
 */
class FaceProgressTracker(val overlay: GraphicOverlay?, context: Context?, typeface: Typeface?) : Tracker<Face>() {
    val graphic: FaceProgressGraphic = FaceProgressGraphic(overlay, context, typeface)

    override fun onNewItem(id: Int, face: Face) {

    }

    override fun onUpdate(detectionResults: Detector.Detections<Face>, face: Face) {
        overlay?.let { overlay ->
            synchronized(overlay.overlayLock) {
                if (overlay.graphics.isEmpty()) {
                    overlay.graphics.add(graphic)
                    graphic.overlay2 = overlay
                    // The lock timer starts when the graphic is first added, so it restarts after
                    // each onMissing removal.
                    overlay.lockStartTime = System.currentTimeMillis()
                }
            }
            overlay.postInvalidate()
        }
        // The face is stored before the lock check, so draw always sees the latest frame.
        graphic.face = face
        graphic.overlay?.postInvalidate()
        // The centre is written only while locked; locking itself is set in draw.
        if (graphic.locked) {
            graphic.overlay2?.let {
                val graphicOverlay = graphic.overlay
                val faceCenterX = face.position.x + face.width / 2
                // Mirror the x coordinate for the front camera
                val x = if (graphicOverlay != null && graphicOverlay.mFacing == 1) {
                    graphicOverlay.width - graphicOverlay.mWidthScaleFactor * faceCenterX
                } else {
                    faceCenterX * (graphicOverlay?.mWidthScaleFactor ?: 1.0f)
                }
                val y = graphic.scaleHeight(face.position.y + face.height / 2)
                with(it as GraphicOverlay) {
                    centerX = x
                    centerY = y
                    // Smooth the position over the last samples while painting
                    if (xArray.size < maxSamples) {
                        xArray.add(centerX)
                    } else {
                        xArray.poll()
                        xArray.add(centerX)
                        if (status == OverlayStatus.PAINT) {
                            centerX = xArray.average().toFloat()
                        }
                    }

                    if (yArray.size < maxSamples) {
                        yArray.add(centerY)
                    } else {
                        yArray.poll()
                        yArray.add(centerY)
                        if (status == OverlayStatus.PAINT) {
                            centerY = yArray.average().toFloat()
                        }
                    }
                }
            }
        }
    }

    /**
     * Hide the graphic when the corresponding face was not detected.  This can happen for
     * intermediate frames temporarily (e.g., if the face was momentarily blocked from
     * view).
     */
    override fun onMissing(detectionResults: Detector.Detections<Face>) {
        overlay?.removeGraphic(graphic)
    }

    /**
     * Called when the face is assumed to be gone for good. Remove the graphic annotation from
     * the overlay and stop its endless spin, on the main looper where it was started.
     */
    override fun onDone() {
        overlay?.removeGraphic(graphic)
        Handler(Looper.getMainLooper()).post { graphic.animator.cancel() }
    }
}
