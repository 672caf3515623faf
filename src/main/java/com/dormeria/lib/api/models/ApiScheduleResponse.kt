/*
 * One departure from a schedule: line name, direction and transport type, the planned time and
 * platform, and an optional current time and platform that can differ from the plan.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant

@JsonClass(generateAdapter = true)
data class ApiScheduleResponse(
    @Json(name = "transport_type") val transportType: ApiPublicTransportType,
    val direction: String,
    val name: String,
    @Json(name = "scheduled_departure") val scheduledDeparture: Instant,
    @Json(name = "scheduled_platform") val scheduledPlatform: String?,
    @Json(name = "current_departure") val currentDeparture: Instant?,
    @Json(name = "current_platform") val currentPlatform: String?,
    val type: String?,
)
