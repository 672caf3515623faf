/*
 * Accepts notifications to publish, either as a batch or one at a time.
 */
package notifications

interface NotificationSink {
    fun publishAll(notifications: List<Notification>)

    fun publish(notification: Notification)
}
