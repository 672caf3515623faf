/*
 * Pairs a phone number, serialized as phone_number, with a code for JSON conversion.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiRequestTokenRequest(
    @Json(name = "phone_number")
    val phoneNumber: String,
    val code: String
)
