/*
 * Four required string properties, with userId read from and written to user_id in JSON.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiRequestTokenResponse(
    val id: String,
    val type: String,
    val token: String,
    @Json(name = "user_id")
    val userId: String
)
