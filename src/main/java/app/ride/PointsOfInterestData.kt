package app.ride

import com.google.android.gms.maps.model.Marker
import place.Place2

/**
 * Points of interest and stations are loaded separately; the selection is kept by id, so it holds
 * across reloads.
 */
data class PointsOfInterestData(
    val pointsOfInterest: List<Place2> = emptyList(),
    val stations: List<Place2> = emptyList(),
    val selectedPointOfInterestId: String? = null,
    val selectedMarker: Marker? = null,
) {
    val allPointsOfInterest: List<Place2>
        get() = pointsOfInterest + stations

    val places: List<Place2> get() = allPointsOfInterest
    val selectedId: String? get() = selectedPointOfInterestId

    val selected: Place2?
        get() = allPointsOfInterest.firstOrNull { it.id == selectedPointOfInterestId }
}
