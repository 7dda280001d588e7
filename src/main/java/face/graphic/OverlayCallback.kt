package face.graphic

/**
 * Told by the face detector's GraphicOverlay when a face has been held in frame long enough to lock
 * (true) or the lock was lost (false).
 */
interface OverlayCallback {
    fun onFinishedAnimation(success: Boolean)
}
