/*
 * Sets the knot's starting state to a default StationSchedulesState.
 */
package ride.stations.schedules

import de.halfbit.knot3.KnotBuilder.StateBuilder

internal object InitialState {

    fun StateBuilder<StationSchedulesState>.initState() {
        initial = StationSchedulesState()
    }
}
