/*
 * Moshi reads card, sepa_debit and paypal into payment methods, and FallbackEnum maps any other
 * string to UNSUPPORTED instead of failing.
 */
package app.ride.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@com.serjltt.moshi.adapters.FallbackEnum(name = "UNSUPPORTED")
@JsonClass(generateAdapter = false)
enum class PaymentMethod {
    @Json(name = "card")
    CARD,
    @Json(name = "sepa_debit")
    SEPA_DEBIT,
    @Json(name = "paypal")
    PAYPAL,
    UNSUPPORTED
}
