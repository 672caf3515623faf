/*
 * Stores one latitude/longitude pair that Moshi maps from JSON and that Android can carry in a
 * Parcel.
 */
package com.dormeria.lib.api.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiPoint(val lat: Double, val lng: Double) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeDouble(lat)
        out.writeDouble(lng)
    }
    companion object CREATOR : Parcelable.Creator<ApiPoint> {
        /**
         * Reads lat then lng, matching the write order in writeToParcel; any other order swaps the
         * coordinates.
         */
        override fun createFromParcel(parcel: Parcel): ApiPoint =
            ApiPoint(parcel.readDouble(), parcel.readDouble())
        override fun newArray(size: Int): Array<ApiPoint?> = arrayOfNulls(size)
    }
}
