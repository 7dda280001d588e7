package app.sylerio

/**
 * Runs when the tic-tac-toe status text has faded in after the player's move: kind 0 makes the
 * computer's move.
 */
class DelayedCallback(private val fragment: SyleRioFragment, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 0) {
            fragment.binding?.overlay?.makeComputerMove()
        }
    }
}
