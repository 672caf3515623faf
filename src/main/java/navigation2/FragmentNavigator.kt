/*
 * Contract for showing destinations or fragments by pushing, replacing, or returning to the root.
 */
package navigation2

import androidx.fragment.app.Fragment
import app.booking.state.Destination

interface FragmentNavigator {
    fun replaceWithDestination(destination: Destination)
    fun popToRoot()
    fun pushFragment(fragment: Fragment)
    fun pushDestination(destination: Destination)
    fun replaceFragment(fragment: Fragment)
}
