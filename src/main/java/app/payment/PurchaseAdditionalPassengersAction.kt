package app.payment

import androidx.fragment.app.Fragment
import api.PassengerApiBundle
import com.dormeria.lib.api.models.ApiPassengerSelectionRequest
import com.dormeria.lib.api.models.ApiRideResponse
import payment.PaymentMethod
import kotlinx.coroutines.rx3.rxSingle
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.Dispatchers

/**
 * Purchases additional passengers for a ride.
 *
 * With a payment method, the purchase runs through [purchaseAction] and the resulting payment method id
 * is sent along; without one, the request is sent without a payment method id.
 */
public class DefaultPurchaseAdditionalPassengersAction(
    private val purchaseAction: PurchaseAction,
    private val iokiService: PassengerApiBundle,
) : RidePurchaseAction {

    /**
     * A non-null payment method goes through purchaseAction before the ride request. A null one
     * skips that step and sends the request directly.
     */
    override fun purchaseRide(
        hostFragment: Fragment,
        paymentMethod: PaymentMethod?,
        rideId: String,
        passengerSelections: List<ApiPassengerSelectionRequest>,
        passengerCount: Int,
        seatCount: Int,
    ): Single<FetchResult<ApiRideResponse>> =
        if (paymentMethod != null) {
            // The ride request can only start once purchaseAction hands back the verified id, so
            // it always runs after the purchase step.
            purchaseAction.purchase(hostFragment, paymentMethod) { verifiedPaymentMethodId ->
                rxSingle(Dispatchers.IO) {
                    iokiService.requestRide(
                        rideId,
                        passengerSelections,
                        passengerCount,
                        seatCount,
                        verifiedPaymentMethodId,
                    ).toPurchaseResult()
                }
            }
        } else {
            rxSingle(Dispatchers.IO) {
                // With no payment method, null is sent as the payment method id.
                iokiService.requestRide(rideId, passengerSelections, passengerCount, seatCount, null).toPurchaseResult()
            }
        }
}
