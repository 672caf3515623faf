/*
 * Moshi reads sms and email into SMS and EMAIL, and any other string falls back to UNSUPPORTED.
 */
package app.ride.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@com.serjltt.moshi.adapters.FallbackEnum(name = "UNSUPPORTED")
@JsonClass(generateAdapter = false)
internal enum class NotificationChannel {
    @Json(name = "sms")
    SMS,
    @Json(name = "email")
    EMAIL,
    UNSUPPORTED
}
