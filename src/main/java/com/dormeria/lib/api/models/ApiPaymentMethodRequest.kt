package com.dormeria.lib.api.models

import app.ride.payment.PaymentSource
import com.serjltt.moshi.adapters.FallbackEnum
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiPaymentMethodRequest(
    @Json(name = "payment_method_type") val paymentMethodType: PaymentSource,
    val id: String?,
    val summary: ApiPaymentMethodRequest.Summary?,
) {
    @JsonClass(generateAdapter = true)
    data class Summary(
        val kind: ApiPaymentMethodRequest.Summary.Kind,
        val title: String,
        val expiration: String?,
        @Json(name = "mandate_url") val mandateUrl: String?,
    ) {
        @FallbackEnum(name = "UNSUPPORTED")
        enum class Kind {
            @Json(name = "card")
            CARD,
            @Json(name = "paypal")
            PAYPAL,
            @Json(name = "sepa_debit")
            SEPA_DEBIT,
            UNSUPPORTED,
        }
    }
}
