package com.dormeria.lib.api.models

import com.squareup.moshi.Json as g_2
import com.squareup.moshi.JsonClass as i_2

/**
 * The second field is read and written under the JSON key encryption_key, matching the adapter's
 * options.
 */
@i_2(generateAdapter = true)
data class ApiFirebaseTokenResponse(
    val jwt: String,
    @g_2(name = "encryption_key")
    val encryptionKey: String,
)
