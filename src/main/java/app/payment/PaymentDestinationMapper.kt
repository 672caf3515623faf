/*
 * Maps a selected PaymentMethodType to a navigation Destination in two ways: toDestination wraps a
 * redirection type value, while toDestinationSimple picks a concrete destination for each type.
 */
package app.payment

import app.booking.state.AddLogPayDestination
import app.booking.state.Destination
import app.booking.state.SelvaTecUrl
import app.booking.state.PaypalDestination
import app.booking.state.RedirectionType
import app.booking.state.RedirectionType.RedirectionTypeValue
import app.payment.PaymentMethodResultSource.PaymentMethodType

internal object PaymentDestinationMapper {
internal fun toDestination(paymentMethodType: PaymentMethodType): Destination =
    paymentMethodType.toCardDestination()

internal fun toDestinationSimple(paymentMethodType: PaymentMethodType): Destination =
    paymentMethodType.toDestinationDetail()

private fun PaymentMethodType.toCardDestination(): Destination {
    val value = when (this) {
        // Example: Sepa gives RedirectionType(SEPA_DEBIT) here, but SelvaTecUrl() from
        // toDestinationSimple.
        PaymentMethodType.CreditCard -> RedirectionTypeValue.CARD
        PaymentMethodType.Sepa -> RedirectionTypeValue.SEPA_DEBIT
        PaymentMethodType.Paypal -> RedirectionTypeValue.PAYPAL
    }
    return RedirectionType(value)
}

private fun PaymentMethodType.toDestinationDetail(): Destination =
    when (this) {
        // Both whens are exhaustive over the three types, so a new type will not compile until it
        // has a branch in each.
        PaymentMethodType.CreditCard -> AddLogPayDestination(null)
        PaymentMethodType.Sepa -> SelvaTecUrl()
        PaymentMethodType.Paypal -> PaypalDestination
    }
}
