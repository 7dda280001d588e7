package face.graphic

/**
 * A view that draws over the camera preview the faces a tracker follows: the preview's facing and
 * the scale from preview to view.
 */
interface FaceOverlay {
    val mFacing: Int
    val mWidthScaleFactor: Float
    val mHeightScaleFactor: Float
}
