/*
 * Declares a suspending booking check that takes the user, booking time, pickup, destination and
 * booking options. It returns either the id of the booked ride or one of several failure cases.
 * Because execute only forwards to validateBooking, implementations supply validateBooking.
 */
package app.ride.creation

import app.ride.BookingOptions
import com.dormeria.domain.ride.models.BookingTime
import location.LocationSource.LocationSelection
import text.TextRef

interface BookingValidator {
    sealed class Result {
        data class Success(val rideId: String) : Result()

        /**
         * Only ApiError carries a message, and that message may be null. The other failures are
         * fixed cases, so callers match them individually.
         */
        sealed class Failure : Result() {
            data class ApiError(val message: TextRef?) : Failure()
            data object OutstandingPayments : Failure()
            data object UserEmailMissing : Failure()

            data object Other : Failure()

            data object NoMessage : Failure()
        }
    }

    suspend fun validateBooking(
        userId: String,
        bookingTime: BookingTime,
        pickup: LocationSelection,
        destination: LocationSelection,
        bookingOptions: BookingOptions,
    ): Result

    /**
     * Adds no logic of its own, so any behaviour change belongs in validateBooking.
     */
    suspend fun execute(
        userId: String,
        bookingTime: BookingTime,
        pickup: LocationSelection,
        destination: LocationSelection,
        bookingOptions: BookingOptions,
    ): Result = validateBooking(userId, bookingTime, pickup, destination, bookingOptions)
}
