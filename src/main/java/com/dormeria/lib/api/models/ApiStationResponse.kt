/*
 * Station data that is decoded from JSON through Moshi and also passed between Android components
 * as a Parcelable. A Parcel carries no field names, so writeToParcel and CREATOR.createFromParcel
 * must handle the fields in exactly the same order and encoding. Any field added to one must be
 * added to the other at the same position.
 */
package com.dormeria.lib.api.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiStationResponse(
    val id: String,
    val lat: Double,
    val lng: Double,
    @Json(name = "location_name") val locationName: String,
    @Json(name = "street_name") val streetName: String?,
    @Json(name = "street_number") val streetNumber: String?,
    @Json(name = "postal_code") val postalCode: String?,
    val city: String?,
    val county: String?,
    val country: String?,
    val description: String?,
    val avatar: ApiAvatar?,
    @Json(name = "transport_station_types") val publicTransportTypes: List<ApiPublicTransportType>?,
    @Json(name = "transport_connections_url") val publicTransportScheduleUrl: String?,
    @Json(name = "visible_on_map") val visibleOnMap: Boolean,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ApiStationResponse> = object : Parcelable.Creator<ApiStationResponse> {
            override fun createFromParcel(parcel: Parcel): ApiStationResponse = ApiStationResponse(
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.let { ApiAvatar.CREATOR.createFromParcel(parcel) },
                parcel.readInt().takeIf { it != -1 }?.let { size -> List(size) { ApiPublicTransportType.valueOf(parcel.readString()!!) } },
                parcel.readString(),
                parcel.readInt() != 0,
            )

            override fun newArray(size: Int): Array<ApiStationResponse?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeDouble(lat)
        out.writeDouble(lng)
        out.writeString(locationName)
        out.writeString(streetName)
        out.writeString(streetNumber)
        out.writeString(postalCode)
        out.writeString(city)
        out.writeString(county)
        out.writeString(country)
        out.writeString(description)
        // A leading int marks whether avatar data follows: 1 means the avatar's own parcel data
        // comes next, and 0 means null with nothing else written.
        avatar?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)
        // The list is stored as a count followed by one constant name per entry, with -1 for null.
        // This keeps null and empty apart: null writes -1 and reads back as null, while an empty
        // list writes 0 and reads back as an empty list.
        out.writeInt(publicTransportTypes?.size ?: -1)
        publicTransportTypes?.forEach { out.writeString(it.name) }
        out.writeString(publicTransportScheduleUrl)
        out.writeInt(if (visibleOnMap) 1 else 0)
    }
}
