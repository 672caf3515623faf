/*
 * Request body with the chosen passengers, the ride and fare version numbers, and an optional
 * secure-element string, written under snake_case keys.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiUpdatePassengersForRideRequest(
        val passengers: List<ApiPassengerSelectionRequest>,
        @Json(name = "ride_version") val rideVersion: Int,
        @Json(name = "fare_version") val fareVersion: Int,
        @Json(name = "paypal_secure_element") val paypalSecureElement: String?
)
