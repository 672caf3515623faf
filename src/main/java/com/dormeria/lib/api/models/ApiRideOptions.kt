/*
 * Ride settings read from JSON: passenger rules, whether matching goes by destination time,
 * wheelchair and walker caps, and an optional prebooking window.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiRideOptions(
    val passengers: ApiRideOptions.Passenger,
    @Json(name = "destination_time_based_matching") val destinationTimeBasedMatching: Boolean,
    @Json(name = "max_wheelchairs") val maxWheelchairs: Int,
    @Json(name = "max_walkers") val maxWalkers: Int,
    @Json(name = "prebooking_threshold") val preBookingThreshold: ApiRideOptions.PreBookingThreshold?,
) {
    @JsonClass(generateAdapter = true)
    data class Passenger(
        @Json(name = "name_required_if_no_public_transport_ticket") val nameRequiredIfNoPublicTransportTicket: Boolean,
    )

    @JsonClass(generateAdapter = true)
    data class PreBookingThreshold(
        @Json(name = "min") val minSeconds: Int,
        @Json(name = "max") val maxSeconds: Int,
    ) {
        /**
         * Computed on each read from minSeconds with no storage of its own, so it always equals
         * the value under the JSON key min.
         */
        val minimum: Int get() = minSeconds
    }
}
