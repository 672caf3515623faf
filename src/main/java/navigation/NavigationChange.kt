/*
 * The closed set of inputs that may move navigation. It covers signals such as Attached, Timeout,
 * Loading and Restart, chosen or detected destinations, stack moves (to, forward, back, up,
 * replace or pop), and fragments to show or hide.
 */
package navigation

import androidx.fragment.app.Fragment
import app.booking.state.Destination

sealed class NavigationChange {
    data object Attached : NavigationChange()
    data object Timeout : NavigationChange()
    data class DestinationSelected(val destination: Destination) : NavigationChange()
    /**
     * The only variant whose destination may be null, so its handling must cover a detection
     * without a destination.
     */
    data class DestinationDetected(
        val destination: Destination?,
        val isRootWorkflow: Boolean
    ) : NavigationChange()
    data object Restart : NavigationChange()
    data object Loading : NavigationChange()
    data object PopToRoot : NavigationChange()
    data object NavigationUp : NavigationChange()
    data object PopLastScreen : NavigationChange()
    data class NavigationTo(val destination: Destination) : NavigationChange()
    data class NavigationForward(val destination: Destination) : NavigationChange()
    data class NavigationBack(val destination: Destination) : NavigationChange()
    data class NavigationReplace(val destination: Destination) : NavigationChange()
    data class ShowFragment(val fragment: Fragment) : NavigationChange()
    data class HideFragment(val fragment: Fragment) : NavigationChange()
}
