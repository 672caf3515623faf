/*
 * Models one notification with a severity type, text references, a recurring flag and an optional
 * extra action that either opens a URL or navigates to an app destination.
 */
package notifications

import app.booking.state.Destination
import text.TextRef

data class Notification(
    val id: String,
    val type: NotificationType,
    val title: TextRef,
    val message: TextRef,
    val isRecurring: Boolean,
    val secondaryAction: SecondaryAction?,
) {
    enum class NotificationType {
        INFO,
        MAINTENANCE,
        WARNING,
        ERROR,
    }

    sealed interface SecondaryAction {
        data class OpenUrl(val url: String) : SecondaryAction

        data class OpenDestination(val destination: Destination) : SecondaryAction
    }
}
