/*
 * Pairs a list of (start, end) index pairs with one colour int and lets it cross a Parcel.
 * writeToParcel writes the pair count, then each pair as a Serializable, then the colour, and
 * CREATOR reads them back in that same order. colorRanges is not written; the constructor rebuilds
 * it.
 */
package com.kk.braincode.utils

import android.os.Parcel
import android.os.Parcelable

data class IndicesAndColor(
    val indices: ArrayList<Pair<Int, Int>>,
    val color: Int
) : Parcelable {
    /**
     * Ranges are inclusive, so the pair (2, 5) gives 2..5.
     */
    val colorRanges = indices.map { IntRange(it.first, it.second) } as ArrayList<IntRange>

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(indices.size)
        indices.forEach { dest.writeSerializable(it) }
        dest.writeInt(color)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IndicesAndColor> = object : Parcelable.Creator<IndicesAndColor> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(p: Parcel): IndicesAndColor {
                val size = p.readInt()
                val arr = ArrayList<Pair<Int, Int>>(size)
                repeat(size) { arr.add(p.readSerializable() as Pair<Int, Int>) }
                val color = p.readInt()
                return IndicesAndColor(arr, color)
            }

            override fun newArray(size: Int): Array<IndicesAndColor?> = arrayOfNulls(size)
        }
    }
}
