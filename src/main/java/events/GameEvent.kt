package events

/**
 * An event for the game screen, sent on RateAppController's channel and handled by
 * GameEventHandler kind 1. app.event.CloseFragmentEvent (a closed screen's exit status) is one too.
 */
abstract class GameEvent
