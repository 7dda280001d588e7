/*
 * Multiplies each incoming value by the angle currently held in angleRef plus offset, reduces the
 * product modulo 360 and hands it to onAngle.
 */
package app.commands

import kotlin.jvm.internal.Ref
import kotlin.math.abs

class AngleUpdater(
    val offset: Float,
    val angleRef: Ref.ObjectRef<Float>,
    val onAngle: (Float) -> Unit
) : (Float) -> Unit {

    override fun invoke(it: Float) {
        val it = it as Float
        val angle = (angleRef.element as Number).toFloat() + offset
        val d = (it * angle) % 360f
        // Wrap negative remainders back into the 0..360 range
        onAngle(if (d < 0f) 360f - abs(d) else d)
    }
}
