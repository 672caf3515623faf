/*
 * Carries a station, a title resource, an optional time and a scheduler flag as one ride event.
 */
package io

import com.dormeria.domain.ride.models.Station
import java.time.Instant
import ride.RideEvent

internal data class NavigateToStationDetailsSignal(
    val station: Station,
    val titleRes: Int,
    val time: Instant?,
    val checkSchedulers: Boolean
) : RideEvent
