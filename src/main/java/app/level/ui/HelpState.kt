package app.level.ui

/**
 * What the game screen is asked to open: START is the screen itself, the others need the camera
 * (the scan command, the face detector of level 40, the face tic-tac-toe of level 49).
 */
enum class HelpState {
    START,
    Scan,
    FaceDetector,
    TicTacToe
}
