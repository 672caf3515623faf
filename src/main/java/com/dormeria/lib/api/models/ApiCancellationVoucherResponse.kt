/*
 * Holds a cancellation voucher parsed from JSON, mapping the snake_case keys fee, valid_until and
 * updated_at onto required Kotlin properties.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant

@JsonClass(generateAdapter = true)
data class ApiCancellationVoucherResponse(
    val type: String,
    val code: String,
    @Json(name = "fee") val feeObject: ApiMoney,
    @Json(name = "valid_until") val validUntil: Instant,
    @Json(name = "updated_at") val updatedAt: Instant,
)
