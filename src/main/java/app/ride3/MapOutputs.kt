/*
 * Streams of map data: routes, station markers, and optional coordinates for the selected
 * location, origin, destination, current location and waypoints. It also carries lounge details
 * plus flags for whether the lounge is open and pre-booking is available.
 */
package app.ride3

import app.map.Coordinate
import com.dormeria.domain.ride.models.Lounge
import java.util.Optional
import io.reactivex.rxjava3.core.Observable

interface MapOutputs {
    val routes: Observable<List<Track>>
    /**
     * A Set of data-class markers, so equal icon and location pairs collapse into one.
     */
    val stationMarkers: Observable<Set<StationMarker>>
    val selectedLocation: Observable<Optional<Coordinate>>
    val waypoints: Observable<Optional<List<Coordinate>>>
    val lounge: Observable<Optional<Lounge>>
    val isLoungeOpen: Observable<Boolean>
    val isPrebookAvailable: Observable<Boolean>
    val originLocation: Observable<Optional<Coordinate>>
    val destinationLocation: Observable<Optional<Coordinate>>
    val currentLocation: Observable<Optional<Coordinate>>
}
