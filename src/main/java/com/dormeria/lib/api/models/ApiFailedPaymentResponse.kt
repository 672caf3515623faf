/*
 * Defines the failed-payment response hierarchy and a Moshi factory that picks the concrete
 * subtype from the JSON "type" label. Each Type enum constant's jsonKey maps to exactly one data
 * class, and each subclass gets its own generated adapter.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import java.time.Instant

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

/**
 * Only the two subclasses below extend this class. The factory sets no default, so an unknown
 * "type" label fails parsing.
 */
sealed class ApiFailedPaymentResponse {
    // The jsonKey strings are the literal "type" labels that get matched. Changing one breaks
    // matching with existing JSON.
    enum class Type(val jsonKey: String) {
        PAYMENT_RECOVERY("payment_recovery"),
        STRIPE_PAYMENT_INTENT("stripe_payment_intent"),
    }

    // The generated adapter reads the snake_case names given in @Json into the camelCase
    // properties.
    @JsonClass(generateAdapter = true)
    data class PaymentRecovery(
        val id: String,
        @Json(name = "created_at") val createdAt: Instant,
        @Json(name = "updated_at") val updatedAt: Instant,
        val amount: ApiMoney,
        val rides: List<ApiRideResponse>,
        @Json(name = "payment_method") val paymentMethod: ApiPaymentMethodResponse,
    ) : ApiFailedPaymentResponse()

    // Here paymentMethod is a plain string, not the object that PaymentRecovery uses.
    @JsonClass(generateAdapter = true)
    data class StripeIntent(
        val id: String,
        @Json(name = "client_secret") val clientSecret: String,
        @Json(name = "payment_method") val paymentMethod: String,
    ) : ApiFailedPaymentResponse()
}
