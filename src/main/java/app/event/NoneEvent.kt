package app.event

/** Nothing is asked about rating the app. */
object NoneEvent : RateStrategy()
