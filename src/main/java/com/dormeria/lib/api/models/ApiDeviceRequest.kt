/*
 * Request body holding one required token, with a Moshi-generated adapter.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiDeviceRequest(
    val token: String
)
