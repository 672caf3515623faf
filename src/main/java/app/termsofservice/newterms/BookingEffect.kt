package app.termsofservice.newterms

/**
 * Taps in the new-terms dialog: a document link to open, or Close.
 */
sealed interface BookingEffect {
    data class InitialRequest(val url: String) : BookingEffect
    data object CreateBookingEffect : BookingEffect
}
