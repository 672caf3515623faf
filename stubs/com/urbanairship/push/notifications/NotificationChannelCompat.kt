// Stands in for Airship's com.urbanairship.push.notifications.NotificationChannelCompat (urbanairship-core), not served by Maven Central.
package com.urbanairship.push.notifications

class NotificationChannelCompat(val id: String, val name: CharSequence, val importance: Int)
