/*
 * Creates a CancelRideFragment with the given ride id set as its argument.
 */
package ride.cancel

import androidx.fragment.app.Fragment

object CancelRideFragmentFactory {
    fun newInstance(rideId: String): Fragment = CancelRideFragment().apply {
        rideIdArg = rideId
    }
}
