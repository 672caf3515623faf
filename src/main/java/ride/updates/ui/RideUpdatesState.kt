package ride.updates.ui

import channel.DeliveryChannel

sealed interface RideUpdatesState {
    data object Loading : RideUpdatesState

    data class Ready(
        val channelTypes: List<ChannelType>,
    ) : RideUpdatesState {
        /**
         * Equality covers type and isChecked, so a toggled copy never equals the original.
         */
        data class ChannelType(
            val type: DeliveryChannel,
            val isChecked: Boolean,
        )
    }
}
