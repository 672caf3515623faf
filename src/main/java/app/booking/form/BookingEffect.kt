package app.booking.form

import app.payment3.PayAccountSubmitter
import text.TextRef

/**
 * Work the form store asks for: loading the form, saving it, and showing an error.
 */
internal sealed class BookingEffect {
    data class InitialRequest(val country: String) : BookingEffect()
    data class PageRequest(
        val firstName: String,
        val lastName: String,
        val email: String,
        val gender: ResolvableText,
        val dateOfBirth: String,
        val street: String,
        val zipCode: String,
        val city: String,
        val selectedCountry: String,
        val paymentType: PayAccountSubmitter.PaymentType?,
    ) : BookingEffect()
    data class CreateBookingEffect(val value: TextRef) : BookingEffect()
}
