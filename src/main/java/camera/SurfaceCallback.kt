package camera

import android.view.SurfaceHolder
import com.kk.braincode.ui.views.face.CameraSourcePreview
import com.kk.braincode.ui.views.face.CameraSourcePreview3

/**
 * Follows the camera preview's surface: once it exists, a pending camera start runs; kind 1 serves
 * CameraSourcePreview (face detector), kind 2 CameraSourcePreview3 (face tic-tac-toe).
 */
class SurfaceCallback(private val preview: Any, private val kind: Int) : SurfaceHolder.Callback {
    override fun surfaceCreated(holder: SurfaceHolder) {
        if (kind == 1) {
            (preview as CameraSourcePreview).surfaceReady = true
            preview.startCamera()
        } else {
            (preview as CameraSourcePreview3).surfaceReady = true
            preview.startCamera()
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        if (kind == 1) {
            (preview as CameraSourcePreview).surfaceReady = false
        } else {
            (preview as CameraSourcePreview3).surfaceReady = false
        }
    }
}
