/*
 * Rebuilds a ButtonClick from a parcel by mapping the written enum name back with valueOf.
 */
package com.kk.braincode.ui.levelmanager.manager

import android.os.Parcel
import android.os.Parcelable
import app.level.step.ButtonAction

class ButtonClickCreator : Parcelable.Creator<LevelEvent.ButtonClick> {

    override fun createFromParcel(source: Parcel): LevelEvent.ButtonClick {
        // A null string fails at !!, and a name missing from ButtonAction makes valueOf throw.
        val button = ButtonAction.valueOf(source.readString()!!)
        return LevelEvent.ButtonClick(button)
    }

    override fun newArray(size: Int): Array<LevelEvent.ButtonClick?> {
        return arrayOfNulls(size)
    }
}
