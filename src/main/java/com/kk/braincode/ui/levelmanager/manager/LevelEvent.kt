/*
 * A sealed set of events that can be parcelled. Each subclass writes its fields itself and names a
 * separate creator class that reads them back in the same order. The base eventType holds the
 * clicked ButtonAction for ButtonClick and ButtonAction.Other for every other event.
 */
package com.kk.braincode.ui.levelmanager.manager

import android.os.Parcel
import android.os.Parcelable
import app.level.step.ButtonAction
import app.level.ui.HelpState

sealed class LevelEvent(val eventType: ButtonAction) : Parcelable {
    /**
     * Parcels only the message text, which ShowAppToastCreator reads back with a single
     * readString.
     */
    data class ShowAppToast(val message: String) : LevelEvent(ButtonAction.Other), Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(message)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ShowAppToast> = ShowAppToastCreator()
        }
    }

    data class LevelComplete(@JvmField val levelNumber: Int, @JvmField val header: String, @JvmField val tip: String, @JvmField val totalProgress: Int) : LevelEvent(ButtonAction.Other) {

        override fun describeContents(): Int = 0

        /**
         * The field order must match LevelCompleteCreator, which reads int, string, string, int.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(levelNumber)
            dest.writeString(header)
            dest.writeString(tip)
            dest.writeInt(totalProgress)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<LevelComplete> = LevelCompleteCreator()
        }
    }

    data class FaceEvent(val requestType: HelpState) : LevelEvent(ButtonAction.Other) {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Enums travel as their names and are restored with valueOf.
            dest.writeString(requestType.name)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<FaceEvent> = FaceEventCreator()
        }
    }

    /**
     * The clicked action also becomes eventType, unlike the other events, which pass Other.
     */
    data class ButtonClick(val button: ButtonAction) : LevelEvent(button) {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(button.name)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ButtonClick> = ButtonClickCreator()
        }
    }
}
