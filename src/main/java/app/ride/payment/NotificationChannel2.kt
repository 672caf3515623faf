package app.ride.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@vp.a_2(name = "UNSUPPORTED")
@JsonClass(generateAdapter = false)
internal enum class NotificationChannel {
    @Json(name = "sms")
    SMS,
    @Json(name = "email")
    EMAIL,
    UNSUPPORTED
}
