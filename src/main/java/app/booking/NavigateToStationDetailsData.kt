/*
 * Bundles a station, title, ride id and schedules flag for opening station details.
 */
package app.booking

import com.dormeria.domain.ride.models.Station
import text.TextRef

data class NavigateToStationDetailsData(
    val station: Station,
    val title: TextRef,
    val showPTSchedules: Boolean,
    val rideId: String
)
