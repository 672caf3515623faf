/*
 * Moshi reads card and sepa_debit into recurring payment methods, and any other string, paypal
 * included, falls back to UNSUPPORTED.
 */
package app.ride.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@com.serjltt.moshi.adapters.FallbackEnum(name = "UNSUPPORTED")
@JsonClass(generateAdapter = false)
internal enum class RecurringPaymentMethod {
    @Json(name = "card")
    CARD,
    @Json(name = "sepa_debit")
    SEPA_DEBIT,
    UNSUPPORTED
}
