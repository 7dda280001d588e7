package events

/**
 * The outcome of a camera request (app.level.ui.BaseLevelActivity.dispatchEvent): TypeStart when the camera
 * may be used, TypeStop when it was refused, TypeChanged when the player should first be told why
 * it is needed.
 */
sealed class TypeEvent
object TypeStart : TypeEvent()
object TypeStop : TypeEvent()
object TypeChanged : TypeEvent()
