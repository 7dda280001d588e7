/*
 * Turns each detected face into a smoothed on-screen point and uses it to select a grid cell on a
 * GraphicOverlay3. updateFace maps the face center to view coordinates and averages recent samples
 * in two queues held by the overlay. Unless the overlay's mode is NONE, it then finds the cell
 * under the point and restarts that cell's selection animation. The overlay is reached through
 * graphic, which must be a GraphicOverlay3; until graphic is set, only the face is stored.
 */
package face.graphic

import com.google.android.gms.vision.face.Face
import com.kk.braincode.ui.views.face.GraphicOverlay3
import kotlin.math.roundToInt

class SmoothFaceGraphic(val overlay: GraphicOverlay3?) {
    var face: Face? = null
    var graphic: FaceOverlay? = null

    /**
     * Updates the face instance from the detection of the most recent frame. Invalidates the
     * relevant portions of the overlay to trigger a redraw.
     */
    fun updateFace(face: Face?) {
        this.face = face
        overlay?.postInvalidate()
        if (face != null && graphic != null) {
            val g = graphic as GraphicOverlay3
            val faceCenterX = face.position.x + face.width / 2
            // Mirror the x coordinate for the front camera
            val x = if (overlay != null && overlay.mFacing == 1) {
                overlay.width - overlay.mWidthScaleFactor * faceCenterX
            } else {
                faceCenterX * (overlay?.mWidthScaleFactor ?: 1.0f)
            }
            val y = (face.position.y + face.height / 2) * (overlay?.mHeightScaleFactor ?: 1.0f)
            val smile = face.isSmilingProbability

            g.startX = x
            g.startY = y

            // The overlay's pendingFaces and removedFaces queues serve here as the x and y sample
            // buffers, and lineWidth as the window size.
            val xQueue = g.pendingFaces
            val yQueue = g.removedFaces
            val xSize = xQueue.size
            val queueSize = g.lineWidth

            // Smooth the position over the last samples once the queue is full
            if (xSize < queueSize) {
                // Example with a window of 3 holding 100, 110 and 120: a new 130 drops 100, and
                // the point becomes (110 + 120 + 130) / 3 = 120.
                xQueue.add(g.startX)
            } else {
                xQueue.poll()
                xQueue.add(g.startX)
                g.startX = xQueue.average().toFloat()
            }

            if (yQueue.size < queueSize) {
                yQueue.add(g.startY)
            } else {
                yQueue.poll()
                yQueue.add(g.startY)
                g.startY = yQueue.average().toFloat()
            }

            // In mode NONE the smoothing still runs, but cell selection is skipped.
            if (g.turn == OverlayMode.NONE) return

            // Selection runs under the same lock the tracker holds while adding to the overlay's
            // faces.
            synchronized(g.lock) {
                var idx = -1

                for (i in g.cellRects.indices) {
                    // x is rounded and y truncated; the first containing rect wins, and idx stays
                    // -1 when the point lies outside every cell.
                    if (g.cellRects[i].contains(g.startX.roundToInt(), g.startY.toInt())) {
                        idx = i
                        break
                    }
                }
                // Entering a different cell restarts the previous idle cell's animation and the
                // new idle cell's animation; leaving every cell clears the selection.
                if (g.selectedCell == null || idx != g.selectedCell) {
                    if (idx == -1) {
                        g.selectedCell = null
                    } else {
                        if (g.selectedCell != null && g.selectedCell != -1 && g.cells[g.selectedCell!!].state == ItemState.IDLE) {
                            //Reset the animation of the previously selected cell
                            g.cellAnimations[g.selectedCell!!].let {
                                it.paint.alpha = 0
                                it.alpha = 0
                                it.startTime = System.currentTimeMillis()
                            }
                        }

                        g.selectedCell = idx
                        //Show selection animation
                        if (g.cells[g.selectedCell!!].state == ItemState.IDLE) {
                            g.cellAnimations[g.selectedCell!!].let {
                                it.paint.alpha = 0
                                it.alpha = 0
                                it.startTime = System.currentTimeMillis()
                            }
                        }
                    }
                } else {
                    if (idx == -1) {
                        g.selectedCell = null
                    }
                    // While the face stays on the same cell, a smile probability below 0.8 resets
                    // that idle cell's alpha and startTime on every update.
                    if (smile < 0.8f) {
                        //Restart the selection animation while not smiling
                        if (g.cells[g.selectedCell!!].state == ItemState.IDLE) {
                            g.cellAnimations[g.selectedCell!!].let {
                                it.paint.alpha = 0
                                it.alpha = 0
                                it.startTime = System.currentTimeMillis()
                            }
                        }
                    }
                }
                // Schedules a redraw on the next animation frame so the new selection state is
                // painted.
                g.postInvalidateOnAnimation()
            }
        }
    }
}
