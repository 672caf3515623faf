/*
 * Carries a ride id and version as a Parcelable that is written and read by hand.
 */
package com.dormeria.domain.ride.models

import android.os.Parcel
import android.os.Parcelable

data class RatingArgs(val rideId: String, val rideVersion: Int) : Parcelable {
    override fun describeContents() = 0

    /**
     * The write order must match the reads in createFromParcel: string, then int.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(rideId)
        out.writeInt(rideVersion)
    }

    class Creator : Parcelable.Creator<RatingArgs> {
        override fun createFromParcel(parcel: Parcel) =
            RatingArgs(parcel.readString()!!, parcel.readInt())

        override fun newArray(size: Int): Array<RatingArgs?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RatingArgs> = Creator()
    }
}
