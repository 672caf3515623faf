package com.dormeria.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Api response carrying the PayPal client token.
 */
@JsonClass(generateAdapter = true)
data class ApiPaypalClientTokenResponse(
    /**
     * The PayPal client token.
     */
    @Json(name = "client_token")
    val clientToken: String
)
