/*
 * Data-free singleton destination parceled as one int marker. Its creator reads that marker back
 * and returns the same object, and equality is by type alone.
 */
package app.booking.state

import android.os.Parcel
import android.os.Parcelable

object StripeCreation : Destination() {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean = other is StripeCreation

    override fun hashCode(): Int = -1734209067

    /**
     * Reports CreateWithStripe, not the object's own name, so text that matches on this string
     * must use it.
     */
    override fun toString(): String = "CreateWithStripe"

    @JvmField
    val CREATOR = object : Parcelable.Creator<StripeCreation> {
        override fun createFromParcel(parcel: Parcel): StripeCreation {
            // Skip the marker written by writeToParcel
            parcel.readInt()
            return StripeCreation
        }

        override fun newArray(size: Int) = arrayOfNulls<StripeCreation>(size)
    }
}
