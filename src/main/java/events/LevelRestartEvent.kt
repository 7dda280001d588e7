package events

/**
 * Asks the game screen to show the current level again from its start.
 */
class LevelRestartEvent : GameEvent()
