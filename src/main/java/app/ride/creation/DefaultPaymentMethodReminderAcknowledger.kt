/*
 * Stores true in the given preference to mark the payment method reminder as acknowledged.
 */
package app.ride.creation

import app.preferences.Preference

class DefaultPaymentMethodReminderAcknowledger(
    private val hasAcknowledgedPaymentMethodReminder: Preference<Boolean>
) : PaymentMethodReminderAcknowledger {
    override fun invoke() {
        hasAcknowledgedPaymentMethodReminder.value = true
    }
}
