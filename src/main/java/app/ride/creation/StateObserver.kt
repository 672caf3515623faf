package app.ride.creation

import app.map.Coordinate
import io.reactivex.rxjava3.core.Maybe
import location.LocationSource.LocationSelection

interface StateObserver {
    /**
     * Returns a Maybe of location selections for the given coordinate.
     */
    fun observeStateAt(coordinate: Coordinate): Maybe<LocationSelection>
}
