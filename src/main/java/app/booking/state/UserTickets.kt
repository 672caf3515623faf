/*
 * Data-free singleton destination parceled as one int marker. Its creator reads the marker and
 * returns the same object, and equals accepts any UserTickets.
 */
package app.booking.state

import android.os.Parcel
import android.os.Parcelable

object UserTickets : Destination() {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean = other is UserTickets

    override fun hashCode(): Int = 548963633

    override fun toString(): String = "UserTickets"

    @JvmField
    val CREATOR = object : Parcelable.Creator<UserTickets> {
        // The marker must be consumed here so that later reads from the same parcel stay aligned.
        override fun createFromParcel(parcel: Parcel): UserTickets {
            // Skip the marker written by writeToParcel
            parcel.readInt()
            return UserTickets
        }

        override fun newArray(size: Int) = arrayOfNulls<UserTickets>(size)
    }
}
