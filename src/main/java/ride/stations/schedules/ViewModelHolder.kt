/*
 * Lets any implementer expose a StationSchedulesViewModel2 instance.
 */
package ride.stations.schedules

internal interface ViewModelHolder {
    val viewModel: StationSchedulesViewModel2
}
