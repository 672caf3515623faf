/*
 * Makes the seed values parcelable so they survive Parcel transport. writeToParcel and CREATOR
 * must handle the six fields in the same order and with matching types.
 */
package app.di

import android.os.Parcel
import android.os.Parcelable
import com.dormeria.domain.ride.models.BookingTime
import com.dormeria.domain.ride.models.creation.Setting
import app.map.Coordinate

/* Start data provides information to determine the starting state of the ride creation. */
data class StartData(
    val productId: String? = null,
    val origin: Setting<Coordinate>? = null,
    val destination: Setting<Coordinate>? = null,
    val bookingTime: Setting<BookingTime>? = null,
    val rideId: String? = null,
    val solutionId: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Strings are written as strings, and the three Setting fields go through Java serialization,
     * so their contents must be Serializable. Unset fields are written as null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(productId)
        out.writeSerializable(origin)
        out.writeSerializable(destination)
        out.writeSerializable(bookingTime)
        out.writeString(rideId)
        out.writeString(solutionId)
    }

    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR = object : Parcelable.Creator<StartData> {
            // readSerializable yields a Serializable?, so each Setting is cast back to its generic
            // type without a check. Reordering these reads relative to writeToParcel would assign
            // values to the wrong fields.
            override fun createFromParcel(parcel: Parcel) = StartData(
                productId = parcel.readString(),
                origin = parcel.readSerializable() as Setting<Coordinate>?,
                destination = parcel.readSerializable() as Setting<Coordinate>?,
                bookingTime = parcel.readSerializable() as Setting<BookingTime>?,
                rideId = parcel.readString(),
                solutionId = parcel.readString(),
            )

            override fun newArray(size: Int): Array<StartData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
