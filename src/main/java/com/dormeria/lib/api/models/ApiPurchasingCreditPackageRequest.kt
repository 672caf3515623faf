/*
 * Describes a four-field JSON object where cost, value and payment_method are required and
 * paypal_secure_element may be null or absent.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ApiPurchasingCreditPackageRequest(
    public val cost: Int,
    public val value: Int,
    @Json(name = "payment_method") public val paymentMethod: ApiPaymentMethodRequest,
    @Json(name = "paypal_secure_element") public val paypalSecureElement: String?
)
