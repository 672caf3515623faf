package app.paymentmethods.ui

import app.booking.state.Destination
import text.TextRef

/**
 * What the credit card list hands to its screen: a message to show or a place to go.
 */
sealed class CreditCardListEffect {
    data class Text(val text: TextRef) : CreditCardListEffect()
    data class Navigate(val destination: Destination) : CreditCardListEffect()
}
