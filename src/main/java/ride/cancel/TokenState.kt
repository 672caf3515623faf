/*
 * Models the states of cancelling a ride, from before any data through loading to holding a
 * cancellation fee and its reasons.
 */
package ride.cancel

import app.cancellation.model.CancellationFee
import app.cancellation.model.CancellationReason

sealed interface TokenState {
    data object Initial : TokenState

    data object NoToken : TokenState

    data object FetchingInitialData : TokenState

    /**
     * Only this state carries data; the other three are singletons without fields.
     */
    data class HasToken(
        val token: CancellationFee,
        val cancellationReason: List<CancellationReason>,
        val selectedCancellationReason: CancellationReason?,
        val cancellation: CancelRideState,
    ) : TokenState
}
