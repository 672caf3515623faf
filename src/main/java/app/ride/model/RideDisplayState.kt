package app.ride.model

import text.TextRef

/**
 * None shows nothing; Text needs both title and subtitle; Image carries only an Int id.
 */
sealed class RideDisplayState {
    data object None : RideDisplayState()

    data class Text(
        val title: TextRef,
        val subtitle: TextRef,
    ) : RideDisplayState()

    data class Image(val imageId: Int) : RideDisplayState()
}
