/*
 * Destination carrying one non-null ride id, parceled as a single string.
 */
package app.booking.state

import android.os.Parcel
import android.os.Parcelable

data class Cancel(val rideId: String) : Destination() {

    companion object CREATOR : Parcelable.Creator<Cancel> {
        override fun createFromParcel(parcel: Parcel): Cancel {
            // A null string in the parcel throws at the !! assertion instead of producing a
            // Cancel.
            return Cancel(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Cancel?> = arrayOfNulls(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(rideId)
    }

    override fun describeContents() = 0
}
