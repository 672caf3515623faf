/*
 * Models the screen as either loading or ready with a list of channel toggles.
 */
package ride.updates.ui

import channel.DeliveryChannel

sealed interface RideUpdatesState {
    data object LoadingState : RideUpdatesState

    data class ReadyState(
        val channelTypes: List<ChannelType>,
    ) : RideUpdatesState {
        data class ChannelType(
            val type: DeliveryChannel,
            val checked: Boolean,
        ) {
            /**
             * Returns the same value as checked, with no extra logic.
             */
            val isChecked: Boolean get() = checked
        }
    }
}
