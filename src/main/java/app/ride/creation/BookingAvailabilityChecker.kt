/*
 * Declares the contract for deciding whether a product can be booked at a given booking time,
 * returning Available or one specific Unavailable reason.
 */
package app.ride.creation

import com.dormeria.domain.ride.models.BookingTime
import com.dormeria.lib.api.models.ApiProduct

interface BookingAvailabilityChecker {
    fun checkAvailability(
        bookingTime: BookingTime,
        product: ApiProduct,
    ): Availability

    sealed class Availability {
        data object Available : Availability()
        /**
         * Nesting every refusal reason under Unavailable lets callers branch on any refusal with
         * one type check.
         */
        sealed class Unavailable : Availability() {
            data object AdHocNotPossible : Unavailable()
            data object PrebookingNotPossible : Unavailable()
            data object InPast : Unavailable()
            data object TooEarly : Unavailable()
            data object TooLate : Unavailable()
        }
    }

}
