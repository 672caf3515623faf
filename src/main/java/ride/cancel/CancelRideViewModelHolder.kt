/*
 * Exposes a CancelRideViewModel from whoever implements this interface.
 */
package ride.cancel

interface CancelRideViewModelHolder {
    val viewModel: CancelRideViewModel
}
