package face.graphic

/** Told by the tic-tac-toe GraphicOverlay3 how a move left the game. */
interface FaceDetectionListener {
    fun onLevelResult(symbol: LevelResult)
}
