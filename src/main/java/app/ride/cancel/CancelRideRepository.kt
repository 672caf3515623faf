/*
 * Declares the contract for cancelling a ride by id, yielding the applicable fee and selectable
 * reasons or a network state.
 */
package app.ride.cancel

import app.cancellation.model.CancellationFee
import app.cancellation.model.CancellationReason
import app.network.NetworkState
import operation.OperationResult

interface CancelRideRepository {
    data class CancelRideData(val cancellationFee: CancellationFee, val cancellationReasons: List<CancellationReason>)
    suspend fun cancelRide(rideId: String): OperationResult<CancelRideData, NetworkState>
}
