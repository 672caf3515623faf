package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import kp.PolymorphicJsonAdapterFactory

/**
 * Picks the [ApiFailedPaymentResponse] subtype from the "type" field.
 */
fun apiFailedPaymentResponseJsonAdapter(): JsonAdapter.Factory =
    PolymorphicJsonAdapterFactory.of(ApiFailedPaymentResponse::class.java, "type")
        .withSubtype(
            ApiFailedPaymentResponse.PaymentRecovery::class.java,
            ApiFailedPaymentResponse.Type.PAYMENT_RECOVERY.jsonKey,
        )
        .withSubtype(
            ApiFailedPaymentResponse.StripeIntent::class.java,
            ApiFailedPaymentResponse.Type.STRIPE_PAYMENT_INTENT.jsonKey,
        )
