/*
 * Wraps a single integer, sent in JSON as ride_version, through a generated Moshi adapter.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiCancellationVoucherRequest(
    @Json(name = "ride_version")
    val rideVersion: Int,
)
