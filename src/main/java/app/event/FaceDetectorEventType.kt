package app.event

/**
 * What the face detector screen reports to the level that opened it.
 */
enum class FaceDetectorEventType {
    FailedToOpen,
    PuzzleCompleted
}
