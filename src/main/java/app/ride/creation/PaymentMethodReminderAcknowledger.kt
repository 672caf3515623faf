/*
 * Callable contract that marks the payment method reminder as acknowledged.
 */
package app.ride.creation

interface PaymentMethodReminderAcknowledger {
    operator fun invoke()
}
