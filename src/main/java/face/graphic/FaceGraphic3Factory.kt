/*
 * Hands the multi-face processor a new FaceGraphic3Tracker for every face it reports, each bound
 * to the same overlay.
 */
package face.graphic

import android.content.Context
import com.google.android.gms.vision.MultiProcessor
import com.google.android.gms.vision.Tracker
import com.google.android.gms.vision.face.Face
import com.kk.braincode.ui.views.face.GraphicOverlay3

class FaceGraphic3Factory(val overlay: GraphicOverlay3?, context: Context?) : MultiProcessor.Factory<Face> {
    override fun create(face: Face): Tracker<Face> {
        return FaceGraphic3Tracker(overlay)
    }
}
