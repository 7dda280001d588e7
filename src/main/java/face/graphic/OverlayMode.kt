package face.graphic

/**
 * Whose turn it is on the tic-tac-toe overlay: NONE draws nothing, GREETINGS while the grid is
 * drawn in, then the player's and the computer's turns; IDLE between them.
 */
enum class OverlayMode {
    NONE,
    GREETINGS,
    PLAYER_TURN,
    PC_TURN,
    IDLE
}
