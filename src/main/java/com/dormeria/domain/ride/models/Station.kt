/*
 * Holds one station's coordinates, address parts, optional transport details and map visibility as
 * a serializable value, and derives an ApiAddress from it on demand.
 */
package com.dormeria.domain.ride.models

import app.ride.payment.TransportMode
import com.dormeria.lib.api.models.ApiAddress
import com.dormeria.lib.api.models.ApiAvatar
import java.io.Serializable

data class Station(
    val id: String,
    val lat: Double,
    val lng: Double,
    val locationName: String,
    val streetName: String?,
    val streetNumber: String?,
    val postalCode: String?,
    val city: String?,
    val county: String?,
    val country: String?,
    val description: String?,
    val avatar: ApiAvatar?,
    val publicTransportTypes: List<TransportMode>?,
    val publicTransportScheduleUrl: String?,
    val visibleOnMap: Boolean
) : Serializable {
    /**
     * Built again on each access; any missing address part becomes an empty string, while
     * locationName passes through unchanged.
     */
    val apiAddress
        get() = ApiAddress(
            locationName,
            streetName ?: "",
            streetNumber ?: "",
            postalCode ?: "",
            city ?: "",
            county ?: "",
            country ?: ""
        )
}
