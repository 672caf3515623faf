/*
 * Passenger selection payload for Moshi: type and options are required, while first_name and
 * last_name map to nullable properties.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiPassengerSelectionRequest(
    val type: String,
    val options: List<ApiOption>,
    @Json(name = "first_name") val firstName: String?,
    @Json(name = "last_name") val lastName: String?,
)
