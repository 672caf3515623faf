// Stands in for Airship's com.urbanairship.push.PushManager (urbanairship-core), not served by Maven Central.
package com.urbanairship.push

import com.urbanairship.push.notifications.NotificationChannelRegistry

class PushManager {
    var userNotificationsEnabled: Boolean = false

    var pushToken: String? = null

    val notificationChannelRegistry = NotificationChannelRegistry()
}
