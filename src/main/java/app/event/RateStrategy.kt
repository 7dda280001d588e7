package app.event

/**
 * What the level-complete screen asks of the player about rating the app before the next level:
 * [RateAppEvent] (the rate-app dialog), [DialogEvent] (the Play in-app review) or [NoneEvent].
 */
abstract class RateStrategy
