package app.referral2

import com.dormeria.domain.ride.models.Passenger
import com.dormeria.domain.ride.models.creation.BookingConstraints
import passenger.options.PassengerFlagSource
import referrals.MarkReferralPromptShownAction

/**
 * Asked with the size of a confirmed passenger list: true when the referral prompt is to show, which then counts as
 * shown.
 */
class CreateRideAction(
    bookingConstraints: BookingConstraints,
    initialPassengers: List<Passenger>,
    private val showReferralPromptAction: PassengerFlagSource,
    private val setReferralPromptShownAction: MarkReferralPromptShownAction,
) {
    suspend operator fun invoke(passengerSize: Int): Boolean =
        showReferralPromptAction.isPassengerAllowed(passengerSize).also { if (it) setReferralPromptShownAction() }
}
