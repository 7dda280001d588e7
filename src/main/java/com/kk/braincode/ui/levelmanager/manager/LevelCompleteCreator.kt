/*
 * Rebuilds a LevelComplete from a parcel, reading its four fields back in order.
 */
package com.kk.braincode.ui.levelmanager.manager

import android.os.Parcel
import android.os.Parcelable

class LevelCompleteCreator : Parcelable.Creator<LevelEvent.LevelComplete> {

    override fun createFromParcel(source: Parcel): LevelEvent.LevelComplete {
        // Reads int, string, string, int in the order LevelComplete.writeToParcel writes them, so
        // a change on either side must be matched on the other.
        val level = source.readInt()
        val header = source.readString()!!
        val tip = source.readString()!!
        val progress = source.readInt()
        return LevelEvent.LevelComplete(level, header, tip, progress)
    }

    override fun newArray(size: Int): Array<LevelEvent.LevelComplete?> {
        return arrayOfNulls(size)
    }
}
