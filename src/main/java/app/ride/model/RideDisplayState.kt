/*
 * The choices for what a ride display shows: nothing, two lines of text, or an icon resource.
 */
package app.ride.model

import text.TextRef

sealed class RideDisplayState {
    data object EmptyState : RideDisplayState()

    data class TextState(
        val primary: TextRef,
        val secondary: TextRef,
    ) : RideDisplayState()

    data class TimeState(val iconRes: Int) : RideDisplayState()
}
