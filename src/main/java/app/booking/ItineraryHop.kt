/*
 * Holds one leg of an itinerary for display: departure and arrival names, times and locations,
 * optional station ids, and how the transport mode is shown.
 */
package app.booking

import com.dormeria.lib.api.models.ApiOfferedSolution
import app.map.Coordinate
import text.TextRef

/**
 * onStationClicked receives a station id, and either station id may be null.
 */
data class ItineraryHop(
    val fromName: String,
    val fromTime: String,
    val fromLocation: Coordinate,
    val fromStationId: String?,
    val toName: String,
    val toTime: String,
    val toLocation: Coordinate,
    val toStationId: String?,
    val fromToToDuration: Int,
    val transportMode: ApiOfferedSolution.Hop.TransportMode,
    val transportModeInformation: TextRef,
    val transportIcon: Int,
    val transportColor: Int,
    val toStationIconsRes: List<Int>,
    val onStationClicked: (String) -> Unit
)
