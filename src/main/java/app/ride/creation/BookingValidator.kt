package app.ride.creation

import app.ride.BookingOptions
import com.dormeria.domain.ride.models.BookingTime
import location.LocationSource.LocationSelection
import text.TextRef

interface BookingValidator {
    sealed class BookingValidationResult {
        /**
         * Carries the ride id returned for a booking that passed validation.
         */
        data class Success(val rideId: String) : BookingValidationResult()

        /**
         * Only Default carries a message, and that message may be null. The other failures are
         * fixed cases, so callers match them individually.
         */
        sealed class BookingValidationFailure : BookingValidationResult() {
            data class Default(val error: TextRef?) : BookingValidationFailure()
            data object OutstandingPayments : BookingValidationFailure()
            data object UserEmailMissing : BookingValidationFailure()

            data object Connectivity : BookingValidationFailure()

            data object NoMessage : BookingValidationFailure()
        }
    }

    suspend fun validateBooking(
        userId: String,
        bookingTime: BookingTime,
        pickup: LocationSelection,
        destination: LocationSelection,
        bookingOptions: BookingOptions,
    ): BookingValidationResult
}
