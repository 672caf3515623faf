package com.dormeria.lib.api.models

import com.serjltt.moshi.adapters.FallbackEnum
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant

@JsonClass(generateAdapter = true)
data class ApiAnnouncement(
    val id: String,
    val title: String,
    val text: String,
    @Json(name = "starts_at") val startsAt: Instant,
    @Json(name = "ends_at") val endsAt: Instant,
    val severity: ApiAnnouncement.Severity,
    @Json(name = "created_at") val createdAt: Instant,
    @Json(name = "updated_at") val updatedAt: Instant,
    @Json(name = "show_on_every_app_start") val showOnEveryAppStart: Boolean,
    @Json(name = "additional_information_url") val additionalInformationUrl: String?,
) {
    @FallbackEnum(name = "UNSUPPORTED")
    enum class Severity {
        @Json(name = "info")
        INFO,
        @Json(name = "warning")
        WARNING,
        @Json(name = "error")
        ERROR,
        @Json(name = "maintenance")
        MAINTENANCE,
        UNSUPPORTED,
    }
}
