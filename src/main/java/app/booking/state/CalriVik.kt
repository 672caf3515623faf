/*
 * Destination carrying one nullable ride id, parceled as a single string, so a null id is written
 * and read back as null instead of being rejected.
 */
package app.booking.state

import android.os.Parcel
import android.os.Parcelable

data class CalriVik(
    val rideId: String?
) : Destination() {
    companion object CREATOR : Parcelable.Creator<CalriVik> {
        override fun createFromParcel(parcel: Parcel): CalriVik {
            return CalriVik(parcel.readString())
        }

        override fun newArray(size: Int): Array<CalriVik?> = arrayOfNulls(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(rideId)
    }

    override fun describeContents() = 0
}
