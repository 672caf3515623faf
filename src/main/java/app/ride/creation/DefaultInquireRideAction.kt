/*
 * Sends a ride inquiry for a product and a booking selection, then maps the API outcome to an
 * InquiryResult. The work runs as a coroutine on the IO dispatcher wrapped in an Rx Single, so the
 * request is made only when the Single is subscribed. The origin location carries the departure
 * fixed time and the destination carries the arrival fixed time.
 */
package app.ride.creation

import api.PassengerApiBundle
import api.fold
import api.logError
import api.toParsedError
import app.logging.Logger
import app.logging.Severity
import app.ride.state.fixedTimeForLounge
import com.dormeria.domain.ride.models.Lounge
import com.dormeria.lib.api.models.ApiProduct
import com.dormeria.lib.api.models.ApiRideInquiryRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.rxSingle as buildFlow

class DefaultInquireRideAction(private val iokiService: PassengerApiBundle) : RideInquiryService {

    override fun inquire(
        product: ApiProduct,
        bookingSelection: RideInquiryService.BookingSelection
    ): io.reactivex.rxjava3.core.Single<RideInquiryService.InquiryResult> {
        return buildFlow(context = Dispatchers.IO) {
            val selection = bookingSelection
            val request = ApiRideInquiryRequest(
                product.id,
                toLocation(originOf(bookingSelection),
                    selection.bookingTime.fixedTimeForLounge(Lounge.Departure)
                ),
                toLocation(destinationOf(bookingSelection),
                    selection.bookingTime.fixedTimeForLounge(Lounge.Arrival)
                )
            )
            iokiService
                .createRideInquiry(request)
                .fold(
                    onSuccess = { response ->
                        if (response.errors.isEmpty()) {
                            // A successful response that still lists errors is reported as an
                            // invalid result rather than a valid one.
                            response.toValidResult(product)
                        } else {
                            response.toInvalidResult()
                        }
                    },
                    onApiError = { apiError ->
                        logError(this, apiError) { "Ride inquiry failed" }
                        RideInquiryService.InquiryResult.UnknownError(apiError.toParsedError())
                    },
                    onConnectivityError = {
                        if (Logger.isLoggable(Severity.WARN)) {
                            Logger.warn(this, "Ride inquiry failed", it.error)
                        }
                        RideInquiryService.InquiryResult.ConnectivityError
                    },
                    onGenericError = {
                        if (Logger.isLoggable(Severity.ERROR)) {
                            // A generic failure carries no parsed error, whereas an API error is
                            // converted with toParsedError before it is returned.
                            Logger.error(this, "Ride inquiry failed", it.error)
                        }
                        RideInquiryService.InquiryResult.UnknownError(null)
                    }
                )
        }
    }
}
