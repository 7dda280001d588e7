package face.graphic

/** One of the nine tic-tac-toe cells. */
class Cell {
    var state = ItemState.IDLE
}
