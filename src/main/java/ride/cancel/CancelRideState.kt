/*
 * Four singleton cases, so a when over them is exhaustive without an else branch.
 */
package ride.cancel

sealed interface CancelRideState {
    data object Ready : CancelRideState
    data object Processing : CancelRideState
    data object Success : CancelRideState
    data object Failure : CancelRideState
}
