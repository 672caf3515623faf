/*
 * Sealed signal with one case that carries a station, title, optional time, a schedules flag and
 * ride id for opening station details.
 */
package app.booking

import com.dormeria.domain.ride.models.Station
import java.time.Instant
import text.TextRef

sealed class StationSignal {
    data class NavigateToStationDetailsSignal(
        val station: Station,
        val title: TextRef,
        val time: Instant?,
        val checkSchedulers: Boolean,
        val rideId: String
    ) : StationSignal()
}
