/*
 * Maps a component status to the notification type used to present it.
 */
package statuspage

import notifications.Notification.NotificationType

internal fun ComponentStatus.toSeverity(): NotificationType {
    return when (this) {
        ComponentStatus.OPERATIONAL -> NotificationType.INFO
        // Unknown statuses are shown with the same type as operational ones.
        ComponentStatus.UNSUPPORTED -> NotificationType.INFO
        ComponentStatus.UNDER_MAINTENANCE -> NotificationType.MAINTENANCE
        ComponentStatus.DEGRADED_PERFORMANCE -> NotificationType.WARNING
        ComponentStatus.PARTIAL_OUTAGE -> NotificationType.WARNING
        ComponentStatus.MAJOR_OUTAGE -> NotificationType.ERROR
    }
}
