package io

/**
 * The screen's booking requests, each pushed to the knot without a payload.
 */
object BookingContract {
    sealed class BookingEffect {
        data object CreateBookingEffect : BookingEffect()
        data object Second : BookingEffect()
        data object Third : BookingEffect()
        data object Fourth : BookingEffect()
    }
}
