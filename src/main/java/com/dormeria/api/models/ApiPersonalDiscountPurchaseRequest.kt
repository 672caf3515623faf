/*
 * Holds the body of a request to buy a personal discount, mapped to snake_case JSON keys; only the
 * PayPal element may be null.
 */
package com.dormeria.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ApiPersonalDiscountPurchaseRequest(

    @Json(name = "personal_discount_type_id")
    val personalDiscountTypeId: String,

    @Json(name = "payment_method")
    val paymentMethod: ApiPaymentMethodRequest,

    @Json(name = "paypal_secure_element")
    val paypalSecureElement: String?
)
