/*
 * Carries a personal discount type id, a payment method object and an optional
 * paypal_secure_element string under snake_case JSON keys.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiPersonalDiscountPurchaseRequest(
    @Json(name = "personal_discount_type_id")
    val personalDiscountTypeId: String,
    @Json(name = "payment_method")
    val paymentMethod: ApiPaymentMethodRequest,
    @Json(name = "paypal_secure_element")
    val paypalSecureElement: String?
)
