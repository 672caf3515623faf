// Stands in for Airship's com.urbanairship.push.notifications.NotificationChannelRegistry (urbanairship-core), not served by Maven Central.
package com.urbanairship.push.notifications

class NotificationChannelRegistry {
    private val channels = mutableMapOf<String, NotificationChannelCompat>()

    fun createNotificationChannel(channel: NotificationChannelCompat) {
        channels[channel.id] = channel
    }

    fun getNotificationChannelSync(id: String): NotificationChannelCompat? = channels[id]
}
