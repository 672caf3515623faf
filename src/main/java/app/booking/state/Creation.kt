/*
 * Destination holding an optional product id, origin, destination and booking time, each
 * defaulting to null. The product id is parceled as a plain string, while the three Setting values
 * go through Java serialization, so a null Setting is written and read back as null.
 */
package app.booking.state

import android.os.Parcel
import android.os.Parcelable
import app.map.Coordinate
import com.dormeria.domain.ride.models.BookingTime
import com.dormeria.domain.ride.models.creation.Setting

data class Creation(
    val productId: String? = null,
    val origin: Setting<Coordinate>? = null,
    val destination: Setting<Coordinate>? = null,
    val bookingTime: Setting<BookingTime>? = null
) : Destination() {

    companion object CREATOR : Parcelable.Creator<Creation> {
        override fun createFromParcel(parcel: Parcel): Creation {
            // Reads in writeToParcel's exact order: string, origin, destination, then booking
            // time. The casts are unchecked, and origin and destination share a type, so swapping
            // either the writes or the reads would silently swap the two points.
            return Creation(
                parcel.readString(),
                parcel.readSerializable() as Setting<Coordinate>?,
                parcel.readSerializable() as Setting<Coordinate>?,
                parcel.readSerializable() as Setting<BookingTime>?
            )
        }

        override fun newArray(size: Int): Array<Creation?> = arrayOfNulls(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productId)
        parcel.writeSerializable(origin)
        parcel.writeSerializable(destination)
        parcel.writeSerializable(bookingTime)
    }

    override fun describeContents() = 0
}
