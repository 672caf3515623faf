package app.ride

import com.dormeria.lib.api.models.ApiOfferedSolution

/**
 * The ride as last fetched while offers or a booking are shown; version is sent back when the ride
 * is cancelled.
 */
data class OfferSnapshot(
    val rideId: String,
    val version: Int,
    val solutions: List<ApiOfferedSolution>,
)
