/*
 * Suspending callable contract that answers whether the payment method reminder should be shown.
 */
package app.ride.creation

interface ShouldShowPaymentMethodReminderAction {
    suspend operator fun invoke(): Boolean
}
