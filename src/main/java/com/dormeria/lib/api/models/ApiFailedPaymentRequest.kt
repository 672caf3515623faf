/*
 * Request body naming an amount, the ride ids it covers and a payment method. Only
 * paypalSecureElement and the method id may be null.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiFailedPaymentRequest(
    val amount: Int,
    @Json(name = "ride_ids") val rideIds: List<String>,
    @Json(name = "payment_method") val paymentMethod: ApiFailedPaymentRequest.PaymentMethod,
    @Json(name = "paypal_secure_element") val paypalSecureElement: String?,
) {
    @JsonClass(generateAdapter = true)
    data class PaymentMethod(
        @Json(name = "payment_method_type") val paymentMethodType: ApiPaymentMethodType,
        val id: String?,
    )
}
