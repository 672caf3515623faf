/*
 * Inquiry payload naming a product and two endpoints. Every Location field is nullable, so a point
 * may be given by coordinates, by address parts, by name or by any mix of these, with an optional
 * Instant. Moshi has no built-in adapter for java.time.Instant, so time decodes only if the Moshi
 * instance has one added.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant

@JsonClass(generateAdapter = true)
data class ApiRideInquiryRequest(
    @Json(name = "product_id") val productId: String,
    val origin: ApiRideInquiryRequest.Location,
    val destination: ApiRideInquiryRequest.Location,
) {
    @JsonClass(generateAdapter = true)
    data class Location(
        val lat: Double?,
        val lng: Double?,
        @Json(name = "location_name") val locationName: String?,
        @Json(name = "street_name") val streetName: String?,
        @Json(name = "street_number") val streetNumber: String?,
        @Json(name = "postal_code") val postalCode: String?,
        val city: String?,
        val county: String?,
        val country: String?,
        val time: Instant?,
    )
}
