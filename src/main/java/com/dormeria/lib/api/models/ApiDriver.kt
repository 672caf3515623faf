/*
 * Models a driver as a Parcelable data class that the generated Moshi adapter reads and writes,
 * with name as a read-only alias.
 */
package com.dormeria.lib.api.models

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * connected_vehicle_id is required; display_name may be null or absent.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class ApiDriver(
    @Json(name = "connected_vehicle_id") val connectedVehicleId: String,
    @Json(name = "display_name") val displayName: String?
) : Parcelable {
    /**
     * As a getter outside the constructor, name is not written to JSON by the adapter or stored in
     * the parcel.
     */
    val name: String? get() = displayName
}
