/*
 * Lists the booking states exchanged as JSON, each bound through @Json to a snake_case wire name;
 * FallbackEnum marks UNSUPPORTED as the constant used for wire names not listed here.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.Json
import com.serjltt.moshi.adapters.FallbackEnum as JsonFallback

/**
 * The fallback names UNSUPPORTED, the one constant without a wire name.
 */
@JsonFallback(name = "UNSUPPORTED")
public enum class ApiBookingState {

    @Json(name = "not_started")
    NOT_STARTED,

    @Json(name = "searching")
    SEARCHING,

    @Json(name = "ready")
    READY,

    @Json(name = "passenger_accepted")
    PASSENGER_ACCEPTED,

    @Json(name = "driver_accepted")
    DRIVER_ACCEPTED,

    @Json(name = "picked_up")
    PICKED_UP,

    @Json(name = "dropped_off")
    DROPPED_OFF,

    @Json(name = "cancelled")
    CANCELLED,

    UNSUPPORTED,
}
