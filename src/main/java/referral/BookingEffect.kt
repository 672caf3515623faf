/*
 * A closed set of referral effects: one carries a code, another a redeem outcome.
 */
package referral

sealed class BookingEffect {
    data object CreateBookingEffect : BookingEffect()
    data class InitialRequest(val code: String) : BookingEffect()
    data class PageRequest(val outcome: RedeemOutcome) : BookingEffect()
}
