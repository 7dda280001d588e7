/*
 * Rebuilds a FaceEvent from a parcel by mapping the HelpState name that FaceEvent wrote back to
 * its constant.
 */
package com.kk.braincode.ui.levelmanager.manager

import android.os.Parcel
import android.os.Parcelable
import app.level.ui.HelpState

class FaceEventCreator : Parcelable.Creator<LevelEvent.FaceEvent> {

    override fun createFromParcel(source: Parcel): LevelEvent.FaceEvent {
        // A null string fails at !!, and an unknown name makes valueOf throw.
        val type = HelpState.valueOf(source.readString()!!)
        return LevelEvent.FaceEvent(type)
    }

    override fun newArray(size: Int): Array<LevelEvent.FaceEvent?> {
        return arrayOfNulls(size)
    }
}
