package ride.stations.schedules

import de.halfbit.knot3.KnotBuilder.StateBuilder as t_2

internal object InitialState {

    /**
     * Starts from StationSchedulesState with all defaults.
     */
    fun t_2<StationSchedulesState>.initState() {
        initial = StationSchedulesState()
    }
}
