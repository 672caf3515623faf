/*
 * Contract for loading a ride's station schedules together with their time zone.
 */
package ride.stations.schedules

import app.network.NetworkState
import operation.OperationResult

interface LoadStationSchedulesAction {
    suspend operator fun invoke(rideId: String, schedulesUrl: String): OperationResult<StationSchedules, NetworkState>
}
