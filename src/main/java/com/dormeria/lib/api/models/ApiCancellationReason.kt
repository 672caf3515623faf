package com.dormeria.lib.api.models

import com.serjltt.moshi.adapters.FallbackEnum
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@FallbackEnum(name = "UNSUPPORTED")
enum class ApiCancellationReason {
    @Json(name = "passenger_cancelled")
    PASSENGER_CANCELLED,
    @Json(name = "driver_cancelled")
    DRIVER_CANCELLED,
    UNSUPPORTED,
}
