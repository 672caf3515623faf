package app.ride3

import app.map.Coordinate
import com.dormeria.domain.ride.models.Lounge
import java.util.Optional
import io.reactivex.rxjava3.core.Observable as o_2

interface MapOutputs {
    val routes: o_2<List<Track>>
    val stationMarkers: o_2<Set<StationMarker>>
    val selectedLocation: o_2<Optional<Coordinate>>
    /**
     * An empty Optional means no waypoints are known, which differs from a present but empty list.
     */
    val waypoints: o_2<Optional<List<Coordinate>>>
    val lounge: o_2<Optional<Lounge>>
    val isLoungeOpen: o_2<Boolean>
    val isPrebookAvailable: o_2<Boolean>
    val originLocation: o_2<Optional<Coordinate>>
    val destinationLocation: o_2<Optional<Coordinate>>
    val currentLocation: o_2<Optional<Coordinate>>
}
