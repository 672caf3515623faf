/*
 * Gathers what a ride-cancellation flow starts from: the product list, the current ride, and a
 * cancellation voucher with its fee when the ride needs a cancellation code. cancelRide loads all
 * products first. It then passes fetchRide and a perform block to
 * Retryable.suspendRetryOnConflict, so the ride can be fetched again on a conflict. Cancellation
 * reasons come from the ride's product, and only when that product enables passenger cancellation
 * statements. Voucher failures map to NetworkState values, and NetworkState.unknown() is the
 * fallback given to getOrDefault.
 */
package app.ride.cancel

import api.ErrorCode
import api.PassengerApiBundle
import api.Retryable
import api.fold
import api.hasErrorCode
import api.logError
import app.cancellation.model.CancellationFee
import app.cancellation.model.CancellationReason
import operation.OperationResult
import app.common.asOperationSuccess
import app.logging.Logger
import app.logging.Severity
import money.Money
import app.network.NetworkState
import app.products.GetAllProductsAction
import app.ride.cancel.CancelRideRepository.CancelRideData
import com.dormeria.lib.api.models.ApiCancellationVoucherRequest
import com.dormeria.lib.api.models.ApiProduct
import com.dormeria.lib.api.models.ApiRideResponse
import java.net.HttpURLConnection
import kotlinx.coroutines.rx3.await
import resources.StringRes
import text.TextRef

class DefaultGetInitialCancelRideDataAction(
    private val iokiService: PassengerApiBundle,
    private val getAllProductsAction: GetAllProductsAction,
) : CancelRideRepository {

    override suspend fun cancelRide(rideId: String): OperationResult<CancelRideData, NetworkState> {
        // A failed product load becomes an empty list, so the flow continues and the ride simply
        // gets no cancellation reasons.
        val allProducts = getAllProductsAction().map {
            when (it) {
                is GetAllProductsAction.Result.Success -> it.products
                GetAllProductsAction.Result.Error -> emptyList()
            }
        }.await()

        // Both startWith and retryWith fetch the ride anew, so each attempt in perform works on
        // the latest ride and its current version.
        return Retryable.suspendRetryOnConflict(
            startWith = { fetchRide(rideId) },
            retryWith = { fetchRide(rideId) },
            perform = { ride ->
                if (ride.needsCancellationCode) {
                    fetchCancellationVoucher(
                        rideId = rideId,
                        request = ApiCancellationVoucherRequest(ride.version),
                        statements = { ride.toCancellationStatements(allProducts) },
                    )
                } else {
                    CancelRideData(
                        cancellationFee = CancellationFee.NotNeeded,
                        cancellationReasons = ride.toCancellationStatements(allProducts),
                    ).asOperationSuccess()
                }
            },
        ).getOrDefault(NetworkState.unknown())
    }

    private fun ApiRideResponse.toCancellationStatements(products: List<ApiProduct>): List<CancellationReason> {
        // The product is matched on id == ride.productId. If no product matches, product is null
        // and the check below fails, giving an empty list.
        val product = products.find { it.id == productId }
        // `== true` treats a null product, null features or a null flag as false. A true flag with
        // null cancellationStatements still yields an empty list.
        return if (product?.features?.passengerCancellationStatement == true) {
            (product.cancellationStatements ?: emptyList()).map { CancellationReason(it.id, it.title) }
        } else {
            emptyList()
        }
    }

    private suspend fun fetchCancellationVoucher(
        rideId: String,
        request: ApiCancellationVoucherRequest,
        statements: () -> List<CancellationReason>,
    ): OperationResult<CancelRideData, NetworkState> {
        return iokiService.createCancellationVoucher(rideId = rideId, request = request)
            .fold(
                { voucher ->
                    CancelRideData(
                        cancellationFee = CancellationFee.Voucher(
                            code = voucher.code,
                            fee = Money(
                                amount = voucher.feeObject.amount,
                                currency = voucher.feeObject.currency,
                            ),
                        ),
                        cancellationReasons = statements(),
                    ).asOperationSuccess()
                },
                { failure ->
                    if (failure.hasErrorCode(ErrorCode.CANCELLATION_VOUCHER_NOT_FOUND)) {
                        // A missing voucher is not retried; it becomes an error carrying the
                        // general error message.
                        val message = TextRef.fromResource(StringRes.GENERAL_ERROR_MESSAGE)
                        NetworkState.error(message)
                    } else {
                        // A conflicting ride update makes the caller retry
                        if (failure.httpStatusCode == HttpURLConnection.HTTP_CONFLICT) {
                            // This throw leaves fold and cancelRide's perform block, so
                            // suspendRetryOnConflict can start over with a fresh ride.
                            throw Retryable.ConflictException
                        } else {
                            iokiService.logError(failure) {
                                "Failed to get cancellation voucher"
                            }
                            NetworkState.unknown()
                        }
                    }
                },
                {
                    // This branch handles connectivity failures and maps them to
                    // connectivityError. The next branch maps any other error to unknown.
                    if (Logger.isLoggable(Severity.ERROR)) {
                        Logger.error(iokiService, "Failed to get cancellation voucher due to connectivity issues", it.error)
                    }
                    NetworkState.connectivityError()
                },
                {
                    if (Logger.isLoggable(Severity.ERROR)) {
                        Logger.error(iokiService, "Failed to get cancellation voucher", it.error)
                    }
                    NetworkState.unknown()
                },
            )
    }

    /**
     * Returns the ride on success. Every failure branch logs first and then throws, so errors
     * reach the retry helper as exceptions rather than NetworkState values.
     */
    private suspend fun fetchRide(rideId: String): ApiRideResponse {
        return iokiService.getRide(rideId).fold(
            { it },
            {
                iokiService.logError(it) { "error when loading rideId: $rideId" }
                // The thrown Exception has no message, so the details of this failure appear only
                // in the logError call above.
                throw Exception()
            },
            {
                if (Logger.isLoggable(Severity.WARN)) {
                    Logger.warn(iokiService, "Connectivity error. Failed to fetch ride", it.error)
                }
                // The underlying connectivity error is rethrown unchanged, which keeps its type
                // for whoever catches it.
                throw it.error
            },
            {
                if (Logger.isLoggable(Severity.ERROR)) {
                    Logger.error(iokiService, "Failed to fetch ride", it.error)
                }
                throw it.error
            },
        )
    }
}
