/*
 * Response form of a payment method, with the same shape as ApiPaymentMethodRequest. Its getter
 * aliases read the decoded fields under other names and add no JSON keys.
 */
package com.dormeria.lib.api.models

import app.ride.payment.PaymentSource
import com.serjltt.moshi.adapters.FallbackEnum
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiPaymentMethodResponse(
    @Json(name = "payment_method_type") val paymentMethodType: PaymentSource,
    val id: String?,
    val summary: ApiPaymentMethodResponse.Summary?,
) {
    val providerType: PaymentSource get() = paymentMethodType

    @JsonClass(generateAdapter = true)
    data class Summary(
        val kind: ApiPaymentMethodResponse.Summary.Kind,
        val title: String,
        val expiration: String?,
        @Json(name = "mandate_url") val mandateUrl: String?,
    ) {
        val type: Kind get() = kind
        /**
         * holderName returns the summary title, so whatever text the server puts in title appears
         * here.
         */
        val holderName: String get() = title
        val expiryDate: String? get() = expiration
        val identifier: String? get() = expiration

        @FallbackEnum(name = "UNSUPPORTED")
        enum class Kind {
            /**
             * Unknown kind strings decode as UNSUPPORTED. card is the only key that differs from
             * its constant name.
             */
            @Json(name = "card")
            CREDIT_CARD,
            @Json(name = "sepa_debit")
            SEPA_DEBIT,
            @Json(name = "paypal")
            PAYPAL,
            @Json(name = "cash")
            CASH,
            @Json(name = "service_credits")
            SERVICE_CREDITS,
            @Json(name = "pos_payment")
            POS_PAYMENT,
            UNSUPPORTED,
        }
    }
}
