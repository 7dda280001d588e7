package face.graphic

/** Whether the game is over after a move and, when it is, who won it. */
class LevelResult(val won: Boolean, val winner: ItemState)
