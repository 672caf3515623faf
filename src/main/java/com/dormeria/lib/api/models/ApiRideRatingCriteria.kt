/*
 * Lists the rating criteria the server may name; each is tied to the same JSON key that
 * ApiRatingRequest uses for that score. Any other string is meant to map to UNSUPPORTED through
 * @FallbackEnum.
 */
package com.dormeria.lib.api.models

import com.serjltt.moshi.adapters.FallbackEnum
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@FallbackEnum(name = "UNSUPPORTED")
enum class ApiRideRatingCriteria {
    @Json(name = "driver_rating")
    DRIVER_RATING,
    @Json(name = "vehicle_rating")
    VEHICLE_RATING,
    @Json(name = "service_rating")
    SERVICE_RATING,
    @Json(name = "ride_rating")
    RIDE_RATING,
    @Json(name = "waiting_time_rating")
    WAITING_TIME_RATING,
    @Json(name = "punctuality_rating")
    PUNCTUALITY_RATING,
    @Json(name = "vehicle_cleanliness_rating")
    VEHICLE_CLEANLINESS_RATING,
    UNSUPPORTED,
}
