/*
 * Validates a booking by creating a ride through the passenger API and turning the response into a
 * booking validation result. validateBooking builds the request from the product, passengers,
 * options and both locations, then hands it to sendCreateRideRequest. That method folds success
 * into the new ride id and each error kind into a matching failure. Two API error codes get
 * dedicated failures with a warning, and other API errors are logged and carry a parsed message.
 */
package app.ride.creation

import api.ErrorCode
import api.PassengerApiBundle
import api.fold
import api.hasErrorCode
import api.logError
import api.toParsedError
import location.LocationSource.LocationSelection
import app.logging.Logger
import app.logging.Severity
import app.logging.logException
import app.logging.logWarning
import app.ride.BookingOptions
import app.ride.creation.BookingValidator.Result as BookingValidationResult
import app.ride.creation.BookingValidator.Result.Failure.Other as ConnectivityFailure
import app.ride.creation.BookingValidator.Result.Failure.ApiError as DefaultFailure
import app.ride.creation.BookingValidator.Result.Failure.NoMessage as NoMessageFailure
import app.ride.creation.BookingValidator.Result.Failure.OutstandingPayments as OutstandingPaymentsFailure
import app.ride.creation.BookingValidator.Result.Failure.UserEmailMissing as UserEmailMissingFailure
import app.ride.creation.BookingValidator.Result.Success as BookingValidationSuccess
import app.ride.state.fixedTimeForLounge
import app.ride.state.toApiLocation
import com.dormeria.domain.ride.models.BookingTime
import com.dormeria.domain.ride.models.Lounge
import com.dormeria.domain.ride.models.Passenger
import com.dormeria.domain.ride.models.toApiOptions
import com.dormeria.domain.ride.models.toApiPassengerSelectionRequest
import com.dormeria.lib.api.models.ApiRideRequest

class DefaultCreateRideAction(
    private val iokiService: PassengerApiBundle,
) : BookingValidator {

    override suspend fun validateBooking(
        productId: String,
        time: BookingTime,
        from: LocationSelection,
        to: LocationSelection,
        options: BookingOptions,
    ): BookingValidationResult {
        // The origin gets the time that BookingTime resolves for the Departure lounge, and the
        // destination gets the time it resolves for the Arrival lounge.
        val body = ApiRideRequest(
            productId = productId,
            passengers = options.passengers.map(Passenger::toApiPassengerSelectionRequest),
            options = options.options.toApiOptions(),
            origin = from.toApiLocation(time.fixedTimeForLounge(Lounge.Departure)),
            destination = to.toApiLocation(time.fixedTimeForLounge(Lounge.Arrival)),
        )

        return sendCreateRideRequest(body)
    }

    /**
     * Connectivity errors map to the Failure.Other alias and generic exceptions to an ApiError
     * with no message. Intercepted responses become NoMessage without any logging.
     */
    private suspend fun sendCreateRideRequest(
        body: ApiRideRequest,
    ): BookingValidationResult =
        iokiService
            .createRide(body)
            .fold(
                onSuccess = { rideResponse -> BookingValidationSuccess(rideId = rideResponse.id) },
                onApiError = { errorResult ->
                    when {
                        // The error codes are checked in order, so a response matching both codes
                        // yields the missing email failure.
                        errorResult.hasErrorCode(ErrorCode.USER_EMAIL_MISSING) -> {
                            // The isLoggable guard skips the warn call entirely when WARN is
                            // filtered out.
                            if (Logger.isLoggable(Severity.WARN)) {
                                Logger.warn(this@DefaultCreateRideAction, "Could not create ride because user email is missing", null)
                            }
                            UserEmailMissingFailure
                        }

                        errorResult.hasErrorCode(ErrorCode.CANNOT_CREATE_RIDE_DUE_TO_FAILED_PAYMENTS) -> {
                            if (Logger.isLoggable(Severity.WARN)) {
                                Logger.warn(this@DefaultCreateRideAction, "Could not create ride due to failed payments", null)
                            }
                            OutstandingPaymentsFailure
                        }

                        else -> {
                            // Any unrecognised API error is logged, and its parsed error becomes
                            // the failure's message for the caller.
                            logError(errorResult) { "error on creating ride" }
                            DefaultFailure(errorResult.toParsedError())
                        }
                    }
                },
                onConnectivityError = {
                    logWarning(it.error)
                    ConnectivityFailure
                },
                onGenericError = {
                    logException(it.error)
                    DefaultFailure(message = null)
                },
                onIntercepted = { NoMessageFailure },
            )
}
