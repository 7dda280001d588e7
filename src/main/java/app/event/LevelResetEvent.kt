package app.event

/**
 * Posted after the level progress changed (a level advanced, jumped or was reset), so the game
 * screen shows the level now saved. [reset] is true when the progress was reset or jumped.
 */
class LevelResetEvent(val reset: Boolean)
