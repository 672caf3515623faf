/*
 * Moshi model of a venue with required coordinates, street and product id, several optional
 * address parts, and a venue type enum read from venue_type. Each enum constant carries its
 * lowercase JSON string.
 */
package com.dormeria.lib.api.models

import com.serjltt.moshi.adapters.FallbackEnum
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiVenueResponse(
    val id: String,
    val city: String,
    val county: String,
    val country: String,
    @Json(name = "formatted_street") val formattedStreet: String,
    val lat: Double,
    val lng: Double,
    @Json(name = "location_name") val locationName: String?,
    @Json(name = "postal_code") val postalCode: String?,
    @Json(name = "product_id") val productId: String,
    @Json(name = "street_name") val streetName: String?,
    @Json(name = "street_number") val streetNumber: String?,
    @Json(name = "venue_type") val venueType: ApiVenueResponse.VenueType,
) {
    /**
     * FallbackEnum names OTHER as the constant that the library's adapter factory substitutes for
     * a venue_type string matching none of the names below.
     */
    @FallbackEnum(name = "OTHER")
    enum class VenueType {
        @Json(name = "bus")
        BUS,
        @Json(name = "coffee")
        COFFEE,
        @Json(name = "drugstore")
        DRUGSTORE,
        @Json(name = "grocerystore")
        GROCERYSTORE,
        @Json(name = "hospital")
        HOSPITAL,
        @Json(name = "hotel")
        HOTEL,
        @Json(name = "restaurant")
        RESTAURANT,
        @Json(name = "sharing_station")
        SHARING_STATION,
        @Json(name = "station")
        STATION,
        @Json(name = "train")
        TRAIN,
        @Json(name = "tram")
        TRAM,
        @Json(name = "winebar")
        WINEBAR,
        /**
         * OTHER also has its own name, so "other" in the input maps here directly and OTHER is
         * written back as "other".
         */
        @Json(name = "other")
        OTHER,
    }
}
