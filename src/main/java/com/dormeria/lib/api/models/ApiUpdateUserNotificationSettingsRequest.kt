/*
 * Moshi model with one required list of channel strings.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiUpdateUserNotificationSettingsRequest(
    val channels: List<String>,
)
