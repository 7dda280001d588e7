/*
 * A Parcelable.Creator whose kind, fixed at construction, decides which type it rebuilds from a
 * parcel and which typed array it allocates. Kinds 0 to 3 each map to one type, and any other
 * value falls through to BaseCommand. createFromParcel reads fields in a fixed order, so it must
 * match the order in which they were written. newArray returns an array of nulls cast to
 * Array<Any?>.
 */
package app.parcel

import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.versionedparcelable.ParcelImpl
import com.kk.braincode.commands.BaseCommand
import com.kk.braincode.utils.IndicesAndColor

class ParcelFactory(@JvmField val kind: Int) : Parcelable.Creator<Any> {

    override fun createFromParcel(parcel: Parcel): Any {
        return when (kind) {
            0 -> ParcelImpl(parcel)
            // The result code comes first, then a flag int; a flag of 0 means no Intent follows
            // and the result gets null.
            1 -> ActivityResult(
                parcel.readInt(),
                if (parcel.readInt() == 0) null else Intent.CREATOR.createFromParcel(parcel)
            )
            // The IntentSender must be present, because the !! throws on null, while the Intent
            // may be null; two ints follow.
            2 -> IntentSenderRequest(
                parcel.readParcelable<IntentSender>(IntentSender::class.java.classLoader)!!,
                parcel.readParcelable<Intent>(Intent::class.java.classLoader),
                parcel.readInt(),
                parcel.readInt()
            )
            3 -> {
                val listSize = parcel.readInt()
                // A count prefix gives how many serializable elements follow, so a count of 0
                // yields an empty list before the trailing int.
                val indices = MutableList<Any?>(listSize) { parcel.readSerializable() }
                @Suppress("UNCHECKED_CAST")
                IndicesAndColor(indices as List<Nothing>, parcel.readInt())
            }
            else -> BaseCommand<Nothing>(
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> {
        return when (kind) {
            0 -> arrayOfNulls<ParcelImpl>(size)
            1 -> arrayOfNulls<ActivityResult>(size)
            2 -> arrayOfNulls<IntentSenderRequest>(size)
            3 -> arrayOfNulls<IndicesAndColor>(size)
            else -> arrayOfNulls<BaseCommand<*>>(size)
        } as Array<Any?>
    }
}
