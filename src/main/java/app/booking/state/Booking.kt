/*
 * Destination carrying a ride id and a solution id that writes both strings to a parcel and reads
 * them back in the same order.
 */
package app.booking.state

import android.os.Parcel
import android.os.Parcelable

data class Booking(val rideId: String, val solutionId: String) : Destination() {

    companion object CREATOR : Parcelable.Creator<Booking> {
        override fun createFromParcel(parcel: Parcel): Booking {
            // Reads in writeToParcel's order, ride id first; a null string here fails at the !!
            // assertion.
            return Booking(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Booking?> = arrayOfNulls(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(rideId)
        parcel.writeString(solutionId)
    }

    override fun describeContents() = 0
}
