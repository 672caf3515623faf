/*
 * Adds or changes passengers on an existing ride by loading the ride, reusing its stored payment
 * method, and buying the new passenger selection. The ride fetch and the purchase run one after
 * the other in a single coroutine scope. A failed fetch ends early with a generic error, and the
 * purchase outcome is mapped onto the three result kinds of the shared interface.
 */
package passenger.options

import androidx.fragment.app.Fragment
import app.payment.FetchResult
import app.payment.RidePurchaseAction
import app.payment2.toPaymentMethod
import com.dormeria.domain.ride.models.Passenger
import com.dormeria.domain.ride.models.toApiPassengerSelectionRequest
import com.dormeria.lib.api.models.ApiRideResponse
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.rx3.await
import ride.GetRideAction
import java.util.concurrent.CancellationException

internal class DefaultUpdatePassengersOnRideAction(
    private val purchaseAdditionalPassengersAction: RidePurchaseAction,
    private val getRideAction: GetRideAction,
) : UpdatePassengersOnRideAction {

    override suspend fun invoke(
        fragment: Fragment,
        rideId: String,
        passengers: List<Passenger>,
        defaultPassengerAdultCount: Int,
        defaultPassengerChildCount: Int,
    ): UpdatePassengersOnRideAction.Result =
        coroutineScope {
            try {
                // The ride is loaded first only to learn its payment method. Connectivity and
                // unknown fetch errors both return early from the coroutine scope as a generic
                // error with no message, so no purchase is attempted.
                val ride: ApiRideResponse = getRideAction.getRide(rideId)
                    .let {
                        when (it) {
                            GetRideAction.RideResult.ConnectivityError ->
                                return@coroutineScope UpdatePassengersOnRideAction.Result.GenericError()
                            is GetRideAction.RideResult.Success -> it.ride
                            is GetRideAction.RideResult.UnknownError ->
                                return@coroutineScope UpdatePassengersOnRideAction.Result.GenericError()
                        }
                    }

                // A ride with no payment method passes null on to the purchase.
                val paymentMethod = ride.paymentMethod?.toPaymentMethod()
                val passengerSelections = passengers.map { it.toApiPassengerSelectionRequest() }

                val purchaseResult =
                    purchaseAdditionalPassengersAction.purchaseRide(
                        fragment = fragment,
                        paymentMethod = paymentMethod,
                        rideId = rideId,
                        passengers = passengerSelections,
                        defaultPassengerAdultCount = defaultPassengerAdultCount,
                        defaultPassengerChildCount = defaultPassengerChildCount,
                    ).await()
                // A connectivity failure during the purchase keeps its own result kind, while an
                // unknown error carries its message through to the caller.
                when (purchaseResult) {
                    is FetchResult.Success -> UpdatePassengersOnRideAction.Result.Success(purchaseResult.value as ApiRideResponse)
                    FetchResult.ConnectivityError -> UpdatePassengersOnRideAction.Result.ConnectivityError
                    is FetchResult.UnknownError -> UpdatePassengersOnRideAction.Result.GenericError(purchaseResult.message)
                }
            } catch (ce: CancellationException) {
                // Cancellation is rethrown so the caller's coroutine stops. Without this, the
                // generic catch below would turn it into an error result.
                throw ce
            } catch (e: Exception) {
                // Any other exception from the fetch, the mapping or the purchase becomes a
                // generic error with no message.
                UpdatePassengersOnRideAction.Result.GenericError()
            }
        }
}
