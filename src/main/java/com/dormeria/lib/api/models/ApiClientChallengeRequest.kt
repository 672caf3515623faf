/*
 * Request body pairing a challenge solution with its nonce string.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiClientChallengeRequest(
    val solution: String,
    val nonce: String,
)
