package app.ui.callbacks

import android.os.Parcel
import android.os.Parcelable

/**
 * What level 36's bottle (a TrashCan view) holds: nothing, milk, milk with strawberry pieces, or
 * the finished shake. Saved in the level's state as a Parcelable.
 */
enum class LevelState : Parcelable {
    EMPTY,
    WITH_MILK,
    WITH_PEACES,
    DONE;

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(ordinal)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LevelState> = object : Parcelable.Creator<LevelState> {
            override fun createFromParcel(source: Parcel): LevelState = entries[source.readInt()]

            override fun newArray(size: Int): Array<LevelState?> = arrayOfNulls(size)
        }
    }
}
