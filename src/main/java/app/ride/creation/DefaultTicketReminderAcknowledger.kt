/*
 * Stores true in the given preference to mark the ticket reminder as shown.
 */
package app.ride.creation

import app.preferences.Preference

class DefaultTicketReminderAcknowledger(
    private val hasShownTicketReminder: Preference<Boolean>
) : TicketReminderAcknowledger {
    override fun invoke() {
        hasShownTicketReminder.value = true
    }
}
