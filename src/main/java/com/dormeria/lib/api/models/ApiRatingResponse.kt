/*
 * Rating returned by the server: its id plus six optional scores under the same JSON keys as
 * ApiRatingRequest, with no vehicle cleanliness score.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiRatingResponse(
    val id: String,
    @Json(name = "ride_rating") val rideRating: Int?,
    @Json(name = "waiting_time_rating") val waitingTimeRating: Int?,
    @Json(name = "punctuality_rating") val punctualityRating: Int?,
    @Json(name = "driver_rating") val driverRating: Int?,
    @Json(name = "vehicle_rating") val vehicleRating: Int?,
    @Json(name = "service_rating") val serviceRating: Int?,
)
