/*
 * Response pairing a device id with its token, both non-null strings.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiDeviceResponse(
    val id: String,
    val token: String
)
