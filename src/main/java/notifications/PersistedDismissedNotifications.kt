/*
 * Keeps dismissed notifications in a persisted string-set preference.
 */
package notifications

import app.preferences.Preference

internal class PersistedDismissedNotifications(
    private val persistedValue: Preference<Set<String>>,
) : DismissedNotifications {

    override val dismissed: Set<String>
        get() = persistedValue.value

    override fun dismiss(notification: String) {
        // Stores a new set holding the current strings plus this one; a duplicate leaves the
        // contents unchanged.
        persistedValue.value = dismissed + notification
    }
}
