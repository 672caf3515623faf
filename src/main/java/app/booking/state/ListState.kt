/*
 * Data-free singleton destination that writes one int marker to its parcel; its creator consumes
 * that marker and hands back the same object.
 */
package app.booking.state

import android.os.Parcel
import android.os.Parcelable

object ListState : Destination() {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents() = 0

    /**
     * Equality is by type alone, so any ListState equals any other.
     */
    override fun equals(other: Any?): Boolean = other is ListState

    override fun hashCode(): Int = -256943964

    override fun toString(): String = "List"

    @JvmField
    val CREATOR = object : Parcelable.Creator<ListState> {
        override fun createFromParcel(parcel: Parcel): ListState {
            // Skip the marker written by writeToParcel
            parcel.readInt()
            // Returns the singleton, not a new instance, so identity checks still hold after
            // unparceling.
            return ListState
        }

        override fun newArray(size: Int) = arrayOfNulls<ListState>(size)
    }
}
