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

    fun onBackPressed() = navigateBack()

    fun navigateReplace(destination: Destination)

    fun showFragment(fragment: Fragment)

    fun replaceFragment(fragment: Fragment)

    fun popToRoot()

    fun navigateBack() = navigateUp()

    // The screens that close themselves (rationale, primers) are steps of the start flow: the next step follows.
    fun close() = navigateNext()

    /**
     * The next step of a flow is found by detecting the workflow again from the root.
     */
    fun navigateNext() = popToRoot()
    fun back() = navigateUp()
    fun finishWorkflow() = popToRoot()
    fun goBack() = navigateUp()
    fun popBackStack() = navigateUp()
    fun navigate(destination: Destination) = navigateForward(destination)
    fun navigateToCreation(destination: Destination) = navigateTo(destination)
    fun showSuccess() = navigateNext()
    fun navigate(fragment: Fragment) = showFragment(fragment)
    fun openSupport() = navigateForward(app.booking.state.ContactDestination)
    // The ticket shop's close signal (its view model's loading flow): true after a purchase, false on back; both leave the shop.
    fun showLoading() = navigateUp()
    fun hideLoading() = navigateUp()
    fun push(fragment: Fragment) = showFragment(fragment)
    fun navigateAndReplace(destination: Destination) = navigateReplace(destination)
    fun exit() = popToRoot()
}
