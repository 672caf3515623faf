/*
 * Data holder linking a base ride id and extra dates to ride responses and to Result records of
 * ride creation and booking outcomes.
 */
package com.dormeria.domain.ride.models

import com.dormeria.lib.api.models.ApiRideResponse
import java.time.Instant
import java.time.LocalDate

data class EldeZo(
    val id: String,
    val baseRideId: String,
    val additionalDates: List<LocalDate>,
    val processingFinishedAt: Instant?,
    val rides: List<ApiRideResponse>,
    val results: List<Result>,
) {
    /**
     * The rideId and outcome fields are nullable, and nothing here ties them to processed.
     */
    data class Result(
        val processed: Boolean,
        val rideDate: LocalDate,
        val rideId: String?,
        val rideCreateSuccess: Boolean?,
        val rideCreateErrorCode: String?,
        val bookingSuccess: Boolean?,
        val bookingErrorCode: String?,
    )
}
