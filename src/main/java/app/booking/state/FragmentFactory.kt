package app.booking.state

import androidx.fragment.app.Fragment

/**
 * Builds the screen for a destination; the activity hands it out through ResultProvider.
 */
interface FragmentFactory {
    fun create(destination: Destination): Fragment
}
