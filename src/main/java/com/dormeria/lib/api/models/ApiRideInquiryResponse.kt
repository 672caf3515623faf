/*
 * Answer to a ride inquiry: whether service is available and, if not, when it next is, the limits
 * that apply, a list of error strings and a list of assistance entries.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant

@JsonClass(generateAdapter = true)
data class ApiRideInquiryResponse(
    val availability: ApiRideInquiryResponse.Availability,
    val constraints: ApiRideInquiryResponse.Constraints,
    val errors: List<String>,
    val assistances: List<ApiRideInquiryResponse.Assistance>,
) {
    /**
     * href is optional, so an entry may carry only a title and a text.
     */
    @JsonClass(generateAdapter = true)
    data class Assistance(
        val title: String,
        val text: String,
        val href: String?,
    )

    @JsonClass(generateAdapter = true)
    data class Availability(
        val available: Boolean,
        @Json(name = "next_availability") val nextAvailability: Instant?,
    )

    /**
     * Each limit is nullable, so a missing limit stays null and is kept apart from an explicit 0.
     */
    @JsonClass(generateAdapter = true)
    data class Constraints(
        val area: ApiArea?,
        @Json(name = "max_passengers") val maxPassengers: Int?,
        @Json(name = "max_wheelchairs") val maxWheelchairs: Int?,
        @Json(name = "max_walkers") val maxWalkers: Int?,
        @Json(name = "max_storage_spaces") val maxStorageSpaces: Int?,
    )
}
