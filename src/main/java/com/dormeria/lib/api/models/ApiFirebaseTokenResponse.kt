/*
 * Holds a JWT and an encryption key read from JSON, with the key under a snake_case name.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiFirebaseTokenResponse(
    val jwt: String,
    @Json(name = "encryption_key")
    val encryptionKey: String,
)
