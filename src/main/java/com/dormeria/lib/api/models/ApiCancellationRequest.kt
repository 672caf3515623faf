/*
 * Carries a required integer ride_version and two nullable strings, code and
 * cancellation_statement_id, which a generated Moshi adapter maps to JSON.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiCancellationRequest(
    @Json(name = "ride_version")
    val rideVersion: Int,
    val code: String?,
    @Json(name = "cancellation_statement_id")
    val cancellationStatementId: String?,
)
