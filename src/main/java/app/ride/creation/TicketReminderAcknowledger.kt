/*
 * Callable contract that marks the ticket reminder as shown.
 */
package app.ride.creation

interface TicketReminderAcknowledger {
    operator fun invoke()
}
