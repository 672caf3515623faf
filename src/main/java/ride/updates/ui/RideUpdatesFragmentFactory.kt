/*
 * Gives callers a Fragment for this screen without exposing the concrete type.
 */
package ride.updates.ui

import androidx.fragment.app.Fragment

object RideUpdatesFragmentFactory {
fun createFragment(): Fragment = RideUpdatesFragment()
}
