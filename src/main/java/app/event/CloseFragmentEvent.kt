/*
 * Game event that carries a Level39 exit status and a rectangle, with value equality. Two events
 * are equal when both state and rect are equal, and hashCode combines those same two fields with
 * multiplier 31.
 */
package app.event

import android.graphics.RectF
import com.kk.braincode.ui.levelmanager.level.Level39
import events.GameEvent

class CloseFragmentEvent(val state: Level39.ShowExitStatus, val rect: RectF) : GameEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CloseFragmentEvent) return false

        if (state != other.state) return false
        if (rect != other.rect) return false

        return true
    }

    override fun hashCode(): Int {
        var result = state.hashCode()
        result = 31 * result + rect!!.hashCode()
        return result
    }

    override fun toString(): String {
        return "CloseFragmentEvent(state=$state, rect=$rect)"
    }
}
