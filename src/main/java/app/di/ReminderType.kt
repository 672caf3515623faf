/*
 * Event values for reminder dialogs: accepting or rejecting the ticket reminder or the
 * payment-method reminder.
 */
package app.di

enum class ReminderType {
    ACCEPT_TICKET_REMINDER,
    REJECT_TICKET_REMINDER,

    CONFIRM_PAYMENT_METHOD_REMINDER,
    REJECT_PAYMENT_METHOD_REMINDER
}
