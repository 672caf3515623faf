/*
 * Decodes a response built around one base ride and a list of additional dates, with the rides it
 * returns and a Result entry for each ride date. createdAt and processingFinishedAt may be null,
 * but updatedAt may not.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant
import java.time.LocalDate

@JsonClass(generateAdapter = true)
data class ApiEldeZoResponse(
    val id: String,
    @Json(name = "created_at") val createdAt: Instant?,
    @Json(name = "updated_at") val updatedAt: Instant,
    @Json(name = "base_ride_id") val baseRideId: String,
    @Json(name = "additional_dates") val additionalDates: List<LocalDate>,
    @Json(name = "processing_finished_at") val processingFinishedAt: Instant?,
    val rides: List<ApiRideResponse>,
    val results: List<Result>,
) {
    /**
     * Only processed and rideDate are required here; the ride id, the success flags and the error
     * codes stay null when the JSON omits them.
     */
    @JsonClass(generateAdapter = true)
    data class Result(
        val processed: Boolean,
        @Json(name = "ride_date") val rideDate: LocalDate,
        @Json(name = "ride_id") val rideId: String?,
        @Json(name = "ride_create_success") val rideCreateSuccess: Boolean?,
        @Json(name = "ride_create_error_code") val rideCreateErrorCode: String?,
        @Json(name = "booking_success") val bookingSuccess: Boolean?,
        @Json(name = "booking_error_code") val bookingErrorCode: String?,
    )
}
