/*
 * Bundles in one immutable value everything needed to render a ride's times: its status, the
 * current instant and zone, pickup and dropoff times, an optional label, formatters and Android
 * resources.
 */
package io

import android.content.res.Resources
import com.dormeria.domain.ride.models.DisplayTimes
import ride.RideStatus
import timeformat.TimeFormatter
import timeformat.TimeFrameFormatter
import java.time.Instant
import java.time.ZoneId

internal class RideDisplayInput(
    val rideStatus: RideStatus,
    val now: Instant,
    val timezone: ZoneId,
    val pickupTimes: DisplayTimes,
    val dropoffTimes: DisplayTimes,
    val label: String?,
    val timeFormatter: TimeFormatter,
    val timeRangeFormatter: TimeFrameFormatter,
    val resources: Resources,
)
