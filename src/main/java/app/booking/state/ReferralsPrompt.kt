/*
 * Data-free singleton destination. writeToParcel puts down one int marker, and the creator must
 * read that marker before returning the object.
 */
package app.booking.state

import android.os.Parcel
import android.os.Parcelable

object ReferralsPrompt : Destination() {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean = other is ReferralsPrompt

    /**
     * A fixed constant keeps the hash consistent with equals, which treats every ReferralsPrompt
     * as equal.
     */
    override fun hashCode(): Int = 309486305

    override fun toString(): String = "ReferralsPrompt"

    @JvmField
    val CREATOR = object : Parcelable.Creator<ReferralsPrompt> {
        override fun createFromParcel(parcel: Parcel): ReferralsPrompt {
            // Skip the marker written by writeToParcel
            parcel.readInt()
            // Returning the existing object keeps one instance after unparceling.
            return ReferralsPrompt
        }

        override fun newArray(size: Int) = arrayOfNulls<ReferralsPrompt>(size)
    }
}
