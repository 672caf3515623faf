/*
 * Holds one point of a trip as read from the API: coordinates, optional address parts, waypoint
 * and station data, and a list of times to display. Moshi builds it from JSON through the adapter
 * in the next file. Android parcels write it with writeToParcel and rebuild it with CREATOR, and
 * the two must read and write the fields in exactly the same order. The address property hands the
 * address parts to HasAddress callers, with every null part turned into an empty string.
 */
package com.dormeria.lib.api.models

import app.ride.payment.HasAddress
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant

@JsonClass(generateAdapter = true)
data class ApiLocation(
    val lat: Double,
    val lng: Double,
    @Json(name = "location_name") val locationName: String?,
    @Json(name = "street_name") val streetName: String?,
    @Json(name = "street_number") val streetNumber: String?,
    @Json(name = "postal_code") val postalCode: String?,
    val city: String?,
    val county: String?,
    val country: String?,
    val type: String?,
    val time: Instant?,
    @Json(name = "waypoint_type") val waypointType: String?,
    @Json(name = "station_id") val stationId: String?,
    @Json(name = "walking_duration") val walkingDuration: Long?,
    @Json(name = "walking_track") val walkingTrack: ApiTrack?,
    @Json(name = "station") val station: ApiStationResponse?,
    @Json(name = "display_times") val displayTimes: List<Instant>
) : HasAddress, Parcelable {
    /**
     * Another name for displayTimes: the getter returns the same list and copies nothing.
     */
    val times: List<Instant> get() = displayTimes

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ApiLocation> = object : Parcelable.Creator<ApiLocation> {
            // Reads the fields in the order writeToParcel wrote them. Each nullable nested value
            // comes after an int flag, where 0 means null and any other value means a value
            // follows. For example, the bytes 0, then 1 plus a track, then 0 give walkingDuration
            // = null, a walkingTrack, and station = null.
            override fun createFromParcel(parcel: Parcel): ApiLocation = ApiLocation(
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as Instant?,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readLong() },
                parcel.readInt().takeIf { it != 0 }?.let { ApiTrack.CREATOR.createFromParcel(parcel) },
                parcel.readInt().takeIf { it != 0 }?.let { ApiStationResponse.CREATOR.createFromParcel(parcel) },
                (0 until parcel.readInt()).map { parcel.readSerializable() as Instant }
            )

            // Android calls this to make typed arrays; the slots start as null.
            override fun newArray(size: Int): Array<ApiLocation?> = arrayOfNulls(size)
        }
    }

    /**
     * Builds a new ApiAddress on each access, with null parts mapped to "", so a location with no
     * city gives city = "".
     */
    override val address: ApiAddress get() {
        return ApiAddress(
            city = city ?: "",
            country = country ?: "",
            county = county ?: "",
            locationName = locationName ?: "",
            streetName = streetName ?: "",
            streetNumber = streetNumber ?: "",
            postalCode = postalCode ?: ""
        )
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Any change to the order or the types written here must be made in createFromParcel as well,
     * or every later field will be read from the wrong bytes.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeDouble(lat)
        out.writeDouble(lng)
        out.writeString(locationName)
        out.writeString(streetName)
        out.writeString(streetNumber)
        out.writeString(postalCode)
        out.writeString(city)
        out.writeString(county)
        out.writeString(country)
        out.writeString(type)
        // Instant is Serializable, so it goes through writeSerializable; a null time is read back
        // as null.
        out.writeSerializable(time)
        out.writeString(waypointType)
        out.writeString(stationId)
        // Writes a presence flag before the nullable Long, since a Parcel has no null long.
        walkingDuration?.let {
            out.writeInt(1)
            out.writeLong(it)
        } ?: out.writeInt(0)
        walkingTrack?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)
        station?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)
        // Writes the size before the items, so the reader knows how many Instants to read back.
        out.writeInt(displayTimes.size)
        displayTimes.forEach(out::writeSerializable)
    }
}

/**
 * True when the passenger walks between this point and the one asked for.
 */
val ApiLocation?.hasDifferentPoint: Boolean
    get() = this?.walkingTrack != null
