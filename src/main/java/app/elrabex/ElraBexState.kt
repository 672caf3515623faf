/*
 * Models a screen that is either still loading or showing formatted ride content.
 */
package app.elrabex

import text.TextRef

sealed interface ElraBexState {

    data object Loading : ElraBexState

    data class Content(
        val dateListText: TextRef,
        val originToDestinationText: TextRef,
        val rideRows: List<RideRow>,
        val hasOngoingRide: Boolean,
    ) : ElraBexState {

        /**
         * One formatted ride: display texts, an icon resource, its ride id and booked flag.
         */
        data class RideRow(
            val headlineText: TextRef,
            val statusText: TextRef,
            val statusIconRes: Int,
            val rideId: String,
            val isBooked: Boolean,
        )
    }
}
