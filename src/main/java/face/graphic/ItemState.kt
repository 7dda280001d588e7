package face.graphic

/** A tic-tac-toe cell: free, the computer's X or the player's O; also the winner of a game. */
enum class ItemState {
    IDLE,
    X,
    O
}
