/*
 * Predicate that keeps prebooking steps whose booking time setting is still Unconfirmed;
 * onlyUnconfirmed filters with it.
 */
package app.ride3

import app.ride.BookingState
import com.dormeria.domain.ride.models.creation.Setting

internal object UnconfirmedFilter : (BookingState.PrebookingTime) -> Boolean {
    override fun invoke(fixedBookingTime: BookingState.PrebookingTime): Boolean =
        fixedBookingTime.bookingTime is Setting.Unconfirmed
}
