/*
 * Rebuilds a ShowAppToast from the parcel's single message string, which must not be null.
 */
package com.kk.braincode.ui.levelmanager.manager

import android.os.Parcel
import android.os.Parcelable

class ShowAppToastCreator : Parcelable.Creator<LevelEvent.ShowAppToast> {

    override fun createFromParcel(source: Parcel): LevelEvent.ShowAppToast {
        return LevelEvent.ShowAppToast(source.readString()!!)
    }

    override fun newArray(size: Int): Array<LevelEvent.ShowAppToast?> {
        return arrayOfNulls(size)
    }
}
