/*
 * Helpers that fetch the activity's fragment factory and store a destination in a fragment's
 * arguments.
 */
package navigation2

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.booking.state.Destination
import app.booking.state.FragmentFactory
import app.navigation.ResultProvider

internal fun Fragment.getNavigator(): FragmentFactory = getFragmentFactory()
internal fun Fragment.attachDestination(destination: Destination) = putDestinationArgument(destination)

private fun Fragment.getFragmentFactory(): FragmentFactory {
    // Requires an attached activity implementing ResultProvider, otherwise requireActivity or the
    // cast throws.
    val resultProvider = requireActivity() as ResultProvider
    return resultProvider.result
}

/**
 * Creates and attaches a bundle when none exists, so existing arguments are kept.
 */
private fun Fragment.getOrCreateArguments() = arguments ?: Bundle().also { arguments = it }
private fun Fragment.putDestinationArgument(destination: Destination) {
    getOrCreateArguments().putParcelable("x-navigation-destination", destination)
}
