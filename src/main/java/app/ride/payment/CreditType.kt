/*
 * Moshi reads promotion and credit into PROMO and CREDIT, and FallbackEnum turns any other string
 * into UNSUPPORTED.
 */
package app.ride.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@com.serjltt.moshi.adapters.FallbackEnum(name = "UNSUPPORTED")
@JsonClass(generateAdapter = false)
enum class CreditType {
    @Json(name = "promotion")
    PROMO,
    @Json(name = "credit")
    CREDIT,
    UNSUPPORTED
}
