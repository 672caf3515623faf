package notifications2

import channel.DeliveryChannel

/**
 * The channels the user wants ride updates on.
 */
data class UserNotificationSettings(
    val enabledChannels: List<DeliveryChannel>,
)
