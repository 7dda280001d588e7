package face.graphic

/**
 * The face detector overlay's states: LOCKING while a face is held in frame, ANIMATION once it is
 * locked, PREPARE_PAINT (all dark) and PAINT (dark but for a circle that follows the face).
 */
enum class OverlayStatus {
    LOCKING,
    ANIMATION,
    PREPARE_PAINT,
    PAINT
}
