/*
 * Turns API announcements into app notifications. The list extension goes through a private helper
 * that converts each element on its own. Each conversion copies the id, title, text and recurrence
 * flag, maps severity through a private table, and turns an optional info URL into an open-URL
 * secondary action.
 */
package app.ride3

import com.dormeria.lib.api.models.ApiAnnouncement
import notifications.Notification
import text.TextRef

fun List<ApiAnnouncement>.toAnnouncementList(): List<Notification> {
    return mapAnnouncements(this)
}

fun ApiAnnouncement.toAnnouncement(): Notification {
    return Notification(
        id = this.id,
        type = this.severity.toSeverity(),
        title = TextRef.ofString(this.title),
        message = TextRef.ofString(this.text),
        isRecurring = this.showOnEveryAppStart,
        secondaryAction = this.additionalInformationUrl?.let { Notification.SecondaryAction.OpenUrl(url = it) },
    )
}

/**
 * DANGER becomes ERROR, and UNSUPPORTED falls back to INFO rather than failing the mapping.
 */
private fun ApiAnnouncement.Severity.toSeverity() = when (this) {
    ApiAnnouncement.Severity.INFO -> Notification.NotificationType.INFO
    ApiAnnouncement.Severity.WARNING -> Notification.NotificationType.WARNING
    ApiAnnouncement.Severity.DANGER -> Notification.NotificationType.ERROR
    ApiAnnouncement.Severity.UNSUPPORTED -> Notification.NotificationType.INFO
}

private fun mapAnnouncements(announcements: List<ApiAnnouncement>): List<Notification> {
    return announcements.map { it.toAnnouncement() }
}
