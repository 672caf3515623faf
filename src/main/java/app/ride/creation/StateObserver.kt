package app.ride.creation

import app.map.Coordinate
import io.reactivex.rxjava3.core.Maybe as j_2
import location.LocationSource.LocationSelection

interface StateObserver {
    /**
     * Returns a j_2 of location selections for the given coordinate.
     */
    fun observeStateAt(coordinate: Coordinate): j_2<LocationSelection>
}
