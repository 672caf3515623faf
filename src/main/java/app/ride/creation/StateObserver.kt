package app.ride.creation

import app.map.Coordinate
import location.LocationSource.LocationSelection
import px.j_2

interface StateObserver {
    /**
     * Returns a j_2 of location selections for the given coordinate.
     */
    fun observeStateAt(coordinate: Coordinate): j_2<LocationSelection>
}
