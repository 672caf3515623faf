package app.ride

import com.dormeria.domain.ride.models.BookingTime
import java.time.Duration
import java.time.ZoneId

/**
 * All offsets and the step are Durations; initialEldeZo is null when no series is preset.
 */
data class TimePickerConfig(
    val initialBookingTime: BookingTime.Fixed,
    val timezone: ZoneId,
    val isArrivalBasedMatchingEnabled: Boolean,
    val prebookingOffsetStart: Duration,
    val prebookingOffsetEnd: Duration,
    val isAdhocBookingEnabled: Boolean,
    val step: Duration,
    val initialEldeZo: EldeZo?
)
