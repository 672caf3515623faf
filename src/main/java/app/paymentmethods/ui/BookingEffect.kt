package app.paymentmethods.ui

import app.booking.state.Destination
import text.TextRef

/**
 * Actions the credit card list knot performs or hands out to the screen.
 */
internal sealed class BookingEffect {
    data class InitialRequest(val id: String) : BookingEffect()
    data object CreateBookingEffect : BookingEffect()
    data class PageRequest(val destination: Destination) : BookingEffect()
    data class Signal(val text: TextRef) : BookingEffect()
}
