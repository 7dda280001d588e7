package events

import app.event.FaceDetectorEventType

/**
 * What the face detector screen reports; the game screen passes it to the current level.
 */
class FaceDetectorEvent(val type: FaceDetectorEventType) : GameEvent()
