/*
 * Carries a list of passenger selections and is serialized through a generated Moshi adapter.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiCalculateNewFareRequest(
    val passengers: List<ApiPassengerSelectionRequest>,
)
