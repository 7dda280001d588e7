package face

import app.level.ui.PurchaseViewModel
import app.ui.EventChannel

/**
 * The view model of the face screens. restartEvent carries the loose dialog's request for a new
 * tic-tac-toe game to the game screen.
 */
class GameState : PurchaseViewModel() {
    val restartEvent = EventChannel()
}
