package app.commands

import app.contract.AppScope
import app.levels.dispatch.Level50Function
import kotlin.jvm.internal.s_2
import kotlin.math.abs

class AngleUpdater(
    val offset: Float,
    val angleRef: s_2,
    val onAngle: Level50Function
) : AppScope {

    override fun invoke(it: Any) {
        val it = it as Float
        val angle = (angleRef.j as Number).toFloat() + offset
        // Kotlin's % keeps the sign of the dividend: 2 × -195 = -390 gives -30, which becomes 330.
        val d = (it * angle) % 360f
        // Wrap negative remainders back into the 0..360 range
        onAngle(if (d < 0f) 360f - abs(d) else d)
    }
}
