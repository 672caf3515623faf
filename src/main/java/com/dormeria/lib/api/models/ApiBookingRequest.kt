/*
 * A Moshi request body for a booking: a required ride version plus an optional solution id,
 * payment method and paypal_secure_element string, with snake_case keys set by @Json.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiBookingRequest(
    @Json(name = "ride_version") val rideVersion: Int,
    @Json(name = "solution_id") val solutionId: String?,
    @Json(name = "payment_method") val paymentMethod: ApiPaymentMethodRequest?,
    @Json(name = "paypal_secure_element") val paypalSecureElement: String?,
)
