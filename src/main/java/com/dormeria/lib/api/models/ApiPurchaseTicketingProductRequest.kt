/*
 * Request body for buying an offer: the chosen and entered options as slug and value pairs, an
 * optional payment method and an optional nonce.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiPurchaseTicketingProductRequest(
    @Json(name = "offer_id") val offerId: String,
    @Json(name = "selected_options") val selectedOptions: List<Option>,
    @Json(name = "entry_options") val entryOptions: List<Option>,
    @Json(name = "payment_method") val paymentMethod: ApiPaymentMethodRequest?,
    val nonce: String?,
) {
    /**
     * value is typed Any, so it can hold whatever JSON value type the option needs.
     */
    @JsonClass(generateAdapter = true)
    data class Option(
        val slug: String,
        val value: Any,
    )
}
