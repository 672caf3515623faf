/*
 * Moshi maps each annotated JSON name, such as psp_provided or pos_payment, to a payment source.
 * FallbackEnum maps any name not listed here to UNSUPPORTED rather than failing the parse.
 */
package app.ride.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@com.serjltt.moshi.adapters.FallbackEnum(name = "UNSUPPORTED")
@JsonClass(generateAdapter = false)
enum class PaymentSource {
    @Json(name = "cash")
    CASH,
    @Json(name = "psp_provided")
    PSP_PROVIDED,
    @Json(name = "stripe")
    STRIPE,
    @Json(name = "selvatec")
    SELVATEC,
    @Json(name = "public_transport_ticket")
    PUBLIC_TRANSPORT_TICKET,
    @Json(name = "service_credits")
    SERVICE_CREDITS,
    @Json(name = "pos_payment")
    POS_PAYMENT,
    UNSUPPORTED;

    companion object {
        private val all = values().toList() + UNSUPPORTED
    }
}
