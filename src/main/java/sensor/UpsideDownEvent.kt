package sensor

/**
 * What the level detectors report to their level. Each detector sends its own kinds, and every
 * detector may send [UpsideDownCompletedEvent]. Not sealed: levels pick the kinds they handle with a
 * `when` that has no `else`, which Kotlin refuses on a sealed type.
 */
abstract class UpsideDownEvent

/**
 * The level is done: the device was turned screen-down ([TiltDetector], [TiltChangedDetector]),
 * or a detector could not listen to its sensor or broadcast, so the level cannot be played here.
 */
data object UpsideDownCompletedEvent : UpsideDownEvent()

/**
 * Tilt in degrees (-90..90) from [TiltDetector]: [x] is left/right (positive when the left edge
 * is lower), [y] is top/bottom (negative when the top edge is lower); [tiltX] and [tiltY] are
 * the same two values.
 */
data class TiltEvent(val x: Double, val y: Double) : UpsideDownEvent() {
    val tiltX: Double get() = x
    val tiltY: Double get() = y
}

/** Tilt in degrees from [TiltChangedDetector], with the same axes and signs as [TiltEvent]. */
data class UpsideDownMovedEvent(val x: Double, val y: Double) : UpsideDownEvent()

/** One reading of [TiltChangedDetector] while the device is being shaken. */
data object UpsideDownTiltEvent : UpsideDownEvent()

/**
 * From [UpsideDownDetector]: the angle in whole degrees between the screen and the sky, 0 face
 * up, 90 upright, 180 face down.
 */
data class RotationEvent(val angle: Float) : UpsideDownEvent()

/** Airplane mode was switched; [isOn] is the setting after the change. */
data class AirplaneModeChangedEvent(val isOn: Boolean) : UpsideDownEvent()

/** The battery's charge in percent and whether a charger (AC, USB or wireless) is plugged in. */
data class BatteryStatusEvent(val percent: Int, val isCharging: Boolean) : UpsideDownEvent()

/** The local time after a minute tick, a clock change or a time zone change. */
data class TimeChangedEvent(val hour: Int, val minute: Int) : UpsideDownEvent()
