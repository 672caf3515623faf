package app.navigation

import androidx.fragment.app.Fragment
import app.booking.state.Destination

/**
 * Fragments reach this through Fragment.navigator, which asks the hosting activity.
 */
interface Navigator {
    fun navigateTo(destination: Destination)

    fun navigateForward(destination: Destination)

    fun navigateBack(destination: Destination)

    fun navigateUp()

    fun navigateReplace(destination: Destination)

    fun showFragment(fragment: Fragment)

    fun hideFragment(fragment: Fragment)

    fun popToRoot()

    fun popBackStack() = navigateUp()
}
