/*
 * Moshi model with a required id, a channel list, and a type read from notification_type.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiUserNotificationSettingsResponse(
    val id: String,
    @Json(name = "notification_type") val notificationType: String,
    val channels: List<String>,
)
