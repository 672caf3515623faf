/*
 * A suspending action that says whether booking needs a payment method.
 */
package app.ride.creation

interface PaymentMethodRequiredOnBookingAction {
    suspend operator fun invoke(): Boolean
}
