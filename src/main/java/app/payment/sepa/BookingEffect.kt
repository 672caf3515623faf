/*
 * Five effect cases: PageRequest and InitialRequest carry nothing, CreateBookingEffect carries a
 * SEPA method, Signal a destination and ShowMessage a text.
 */
package app.payment.sepa

import app.booking.state.Destination
import payment.PaymentMethod
import text.TextRef

/**
 * The actions of the SEPA list knot.
 */
sealed class BookingEffect {
    data object PageRequest : BookingEffect()
    data class CreateBookingEffect(val method: PaymentMethod.SepaDebitMethod) : BookingEffect()
    data object InitialRequest : BookingEffect()
    data class Signal(val message: Destination) : BookingEffect()
    data class ShowMessage(val message: TextRef) : BookingEffect()
}
