/*
 * Holds the client_token string from a response, required and non-null.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ApiPaypalClientTokenResponse(
    @Json(name = "client_token")
    val clientToken: String
)
