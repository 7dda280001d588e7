/*
 * Hands the multi-face processor a new FaceProgressTracker for every face it reports, passing each
 * the shared overlay, context and typeface so each tracker builds its own progress graphic.
 */
package face.graphic

import android.content.Context
import android.graphics.Typeface
import com.google.android.gms.vision.MultiProcessor
import com.google.android.gms.vision.Tracker
import com.google.android.gms.vision.face.Face
import com.kk.braincode.ui.views.face.GraphicOverlay

class FaceProgressFactory(
    val overlay: GraphicOverlay?,
    val context: Context?,
    val typeface: Typeface?
) : MultiProcessor.Factory<Face> {
    override fun create(face: Face): Tracker<Face> {
        return FaceProgressTracker(overlay, context, typeface)
    }
}
