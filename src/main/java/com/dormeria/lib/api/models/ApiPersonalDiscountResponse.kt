package com.dormeria.lib.api.models

import com.serjltt.moshi.adapters.FallbackEnum
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant

@JsonClass(generateAdapter = true)
data class ApiPersonalDiscountResponse(
    val id: String,
    val title: String,
    val description: String,
    val channel: Channel,
    @Json(name = "valid_until") val validUntil: Instant?,
    @Json(name = "maximum_usages") val maximumUsages: Int?,
    val usages: Int?,
    @Json(name = "discount_type") val discountType: DiscountType,
    @Json(name = "relative_discount") val relativeDiscount: Int?,
    @Json(name = "absolute_discount") val absoluteDiscount: ApiMoney?,
    @Json(name = "fixed_price_per_passenger") val fixedPricePerPassenger: ApiMoney?,
    @Json(name = "fixed_price_per_ride") val fixedPricePerRide: ApiMoney?,
    val validity: Validity,
) {
    @FallbackEnum(name = "UNSUPPORTED")
    enum class Channel {
        @Json(name = "purchase")
        PURCHASE,
        @Json(name = "promotion")
        PROMOTION,
        UNSUPPORTED,
    }

    @FallbackEnum(name = "UNSUPPORTED")
    enum class DiscountType {
        @Json(name = "relative")
        RELATIVE,
        @Json(name = "absolute")
        ABSOLUTE,
        @Json(name = "fixed_per_ride")
        FIXED_PER_RIDE,
        @Json(name = "fixed_per_passenger")
        FIXED_PER_PASSENGER,
        UNSUPPORTED,
    }

    @FallbackEnum(name = "UNSUPPORTED")
    enum class Validity {
        @Json(name = "time")
        TIME,
        @Json(name = "usage")
        USAGE,
        @Json(name = "usage_and_time")
        USAGE_AND_TIME,
        UNSUPPORTED,
    }
}
