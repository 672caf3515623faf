/*
 * Purchases a ride booking. It runs the payment-method flow first when a method is given, then
 * creates the booking against the ride's current version. The flow's token and the mapped method
 * go into the booking request. Creation is wrapped in Retryable.performWithRetry, keyed on the
 * ride version. A 409 from the API is turned into Retryable.ConflictException inside createBooking
 * for that wrapper to handle. Every outcome reaches the caller as a FetchResult rather than an
 * error.
 */
package app.payment

import androidx.fragment.app.Fragment
import api.PassengerApiBundle
import api.Retryable
import api.foldResult
import api.logError
import api.toParsedError
import app.logging.Logger
import app.logging.Severity
import app.payment2.PaymentMethodMapper
import payment.PaymentMethod
import com.dormeria.lib.api.models.ApiBookingRequest
import io.reactivex.rxjava3.core.Single

class PurchaseBookingAction(
    private val purchaseAction: PurchaseAction,
    private val iokiService: PassengerApiBundle
) : PaymentMethodAction {

    override fun purchasePayment(
        hostFragment: Fragment,
        rideId: String,
        paymentGroupId: String?,
        numberOfTickets: Int,
        paymentMethod: PaymentMethod?
    ): Single<FetchResult<Unit>> = Single.defer {
        // Without a payment method, purchaseAction is skipped entirely. The request then carries
        // neither a method nor a flow token.
        if (paymentMethod === null) {
            purchaseWithRetry(rideId, numberOfTickets, paymentGroupId, null, null)
        } else {
            // purchaseAction gets a callback that receives the flow token. The booking Single
            // returned from that callback carries the result.
            purchaseAction.purchase(hostFragment, paymentMethod) { flowToken: String? ->
                purchaseWithRetry(rideId, numberOfTickets, paymentGroupId, paymentMethod, flowToken)
            }
        }
    }

    /**
     * paymentId carries the caller's paymentGroupId. Both the first attempt and a retry fetch the
     * ride version, and perform puts that version into the request. onErrorReturn turns any error
     * the chain signals into UnknownError(null), so the returned Single does not fail.
     */
    private fun purchaseWithRetry(
        rideId: String,
        numberOfTickets: Int,
        paymentId: String?,
        paymentMethod: PaymentMethod?,
        flowToken: String?
    ): Single<FetchResult<Unit>> {
        return Retryable.performWithRetry(
            startWith = { iokiService.fetchRideVersion(rideId) },
            retryWith = { iokiService.fetchRideVersion(rideId) },
            perform = { version: Int ->
                createBooking(
                    rideId,
                    ApiBookingRequest(
                        version,
                        paymentId,
                        paymentMethod?.let { PaymentMethodMapper.toRequest(it) },
                        flowToken
                    )
                )
            }
        ).onErrorReturn { FetchResult.UnknownError(null) }
    }

    /**
     * Runs the API call in a coroutine on Dispatchers.IO and exposes it as a Single. Each result
     * branch maps to a FetchResult.
     */
    private fun createBooking(
        rideId: String,
        purchaseRequest: ApiBookingRequest
    ): Single<FetchResult<Unit>> {
        return kotlinx.coroutines.rx3.rxSingle(kotlinx.coroutines.Dispatchers.IO) {
            iokiService.createBooking(rideId, purchaseRequest).foldResult(
                onSuccess = { FetchResult.Success(Unit) },
                onApiError = { apiError ->
                    // a conflict is retried by performWithRetry
                    if (apiError.httpStatusCode == 409) {
                        // Throwing here leaves the coroutine, so the Single fails with this
                        // exception instead of emitting a result.
                        throw Retryable.ConflictException
                    }
                    logError(apiError) { "Failed to create booking" }
                    apiError.toParsedError().let { FetchResult.UnknownError(it) }
                },
                onConnectivityError = { apiError ->
                    if (Logger.isLoggable(Severity.WARN)) {
                        // Connectivity failures are logged only as warnings and become
                        // FetchResult.ConnectivityError, not UnknownError.
                        Logger.warn(this, "Failed to create booking. Connectivity error", apiError.error)
                    }
                    FetchResult.ConnectivityError
                },
                onGenericError = { apiError ->
                    if (Logger.isLoggable(Severity.ERROR)) {
                        // Generic failures carry no parsed API error, so the result is
                        // UnknownError(null).
                        Logger.error(this, "Failed to create booking", apiError.error)
                    }
                    FetchResult.UnknownError(null)
                }
            )
        }
    }
}
