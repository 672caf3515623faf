/*
 * Holds two one-off screen outcomes, showing an error text or navigating to a destination, each
 * with a short toString label.
 */
package app.items

import app.booking.state.Destination
import text.TextRef

sealed class ScreenEffect {
    data class ShowErrorEffect(
        val message: TextRef
    ) : ScreenEffect() {
        override fun toString() = "ShowError(message=$message)"
    }

    data class NavigateEffect(
        val destination: Destination
    ) : ScreenEffect() {
        override fun toString() = "Navigate(destination=$destination)"
    }
}
