/*
 * Events from the ride updates UI: a back press, or a tap on a ChannelType.
 */
package ride.updates.ui

import ride.updates.ui.RideUpdatesState.ReadyState.ChannelType

sealed interface Event {
    data object BackPressed : Event

    data class ChannelTypeClicked(
        val channelType: ChannelType,
    ) : Event
}
