/*
 * Declares a suspending step that completes a cancellation by id with a fee and an optional
 * reason, returning a result typed by network state.
 */
package app.ride.cancel

import app.cancellation.model.CancellationFee
import app.cancellation.model.CancellationReason
import app.network.NetworkState
import operation.OperationResult

interface Completer {

    suspend fun complete(
        id: String,
        fee: CancellationFee,
        reason: CancellationReason?
    ): OperationResult<Unit, out NetworkState>

}
