/*
 * Decodes a fare with a required booking price and price type and an optional final price, and
 * adds read-only aliases over them.
 */
package com.dormeria.lib.api.models

import com.serjltt.moshi.adapters.FallbackEnum
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiFareResponse(
    val id: String,
    val version: Int,
    @Json(name = "booking_price") val bookingPrice: ApiMoney,
    @Json(name = "booking_price_type") val bookingPriceType: ApiFareResponse.BookingPriceType,
    @Json(name = "final_price") val finalPrice: ApiMoney?,
    @Json(name = "show_custom_message") val showCustomMessage: Boolean,
) {
    /**
     * These getters have no backing field, so they add no JSON keys.
     */
    val price: ApiMoney get() = bookingPrice
    val type: ApiFareResponse.BookingPriceType get() = bookingPriceType
    /**
     * For example, a booking_price_type of "flat" falls back to UNSUPPORTED, and this property
     * then reports true.
     */
    val unavailable: Boolean get() = bookingPriceType == ApiFareResponse.BookingPriceType.UNSUPPORTED

    @FallbackEnum(name = "UNSUPPORTED")
    enum class BookingPriceType {
        @Json(name = "exact")
        EXACT,
        @Json(name = "estimate")
        ESTIMATE,
        @Json(name = "min")
        MIN,
        UNSUPPORTED,
    }
}
