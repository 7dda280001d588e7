package app.event

/** The rate-app dialog is shown over the next level. */
object RateAppEvent : RateStrategy()
