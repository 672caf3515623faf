/*
 * Holds the booking constraints and initial passengers until the two prompt actions arrive, then
 * combines all four, in that order, into a new CreateRideAction on each createState call.
 */
package app.referral2

import com.dormeria.domain.ride.models.Passenger
import com.dormeria.domain.ride.models.creation.BookingConstraints
import passenger.options.PassengerFlagSource
import referrals.MarkReferralPromptShownAction

class ReferralStateFactory(
    private val bookingConstraints: BookingConstraints,
    private val initialPassengers: List<Passenger>
) {
    fun createState(
        showReferralPromptAction: PassengerFlagSource,
        setReferralPromptShownAction: MarkReferralPromptShownAction
    ): CreateRideAction = CreateRideAction(
        bookingConstraints, initialPassengers, showReferralPromptAction, setReferralPromptShownAction
    )
}
