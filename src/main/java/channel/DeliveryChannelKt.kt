/*
 * Maps each NotificationChannel value onto the DeliveryChannel constant of the same name, one to
 * one.
 */
package channel

import app.ride.payment.NotificationChannel

/**
 * The when has no else branch, so adding a NotificationChannel constant stops compilation until it
 * is mapped here.
 */
internal fun NotificationChannel.toDeliveryChannel(): DeliveryChannel {
    return when (this) {
        NotificationChannel.SMS -> DeliveryChannel.SMS
        NotificationChannel.EMAIL -> DeliveryChannel.EMAIL
        NotificationChannel.UNSUPPORTED -> DeliveryChannel.UNSUPPORTED
    }
}
