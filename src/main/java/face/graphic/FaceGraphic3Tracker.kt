package face.graphic

import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.Tracker
import com.google.android.gms.vision.face.Face
import com.kk.braincode.ui.views.face.GraphicOverlay3

/**
 * One tracker per detected face. All trackers share one overlay, which holds at most the first
 * graphic added.
 */
class FaceGraphic3Tracker(val overlay: GraphicOverlay3?) : Tracker<Face>() {
    val graphic: SmoothFaceGraphic = SmoothFaceGraphic(overlay)

    override fun onNewItem(id: Int, face: Face) {
    }

    override fun onUpdate(detectionResults: Detector.Detections<Face>, face: Face) {
        overlay?.let {
            synchronized(it.lock) {
                // Only the first tracker to find the list empty is linked. Other trackers keep
                // graphic.graphic null, so their updateFace only invalidates.
                if (it.faces.isEmpty()) {
                    it.faces.add(graphic)
                    graphic.graphic = it
                }
            }
            it.postInvalidate()
        }

        graphic.updateFace(face)
    }

    /**
     * Hide the graphic when the corresponding face was not detected.  This can happen for
     * intermediate frames temporarily (e.g., if the face was momentarily blocked from
     * view).
     */
    override fun onMissing(detectionResults: Detector.Detections<Face>) {
        // Removes the graphic even on a brief miss; the next onUpdate adds it back if the list is
        // empty.
        overlay?.removeFace(graphic)
    }

    /**
     * Called when the face is assumed to be gone for good. Remove the graphic annotation from
     * the overlay.
     */
    override fun onDone() {
        overlay?.removeFace(graphic)
    }
}
