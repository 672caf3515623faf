/*
 * Declares a ride purchase for a fragment with an optional payment method, selected passengers and
 * default adult and child counts, yielding the ride response in a FetchResult.
 */
package app.payment

import androidx.fragment.app.Fragment
import com.dormeria.lib.api.models.ApiPassengerSelectionRequest
import com.dormeria.lib.api.models.ApiRideResponse
import payment.PaymentMethod
import io.reactivex.rxjava3.core.Single

interface RidePurchaseAction {
    fun purchaseRide(
        fragment: Fragment,
        paymentMethod: PaymentMethod?,
        rideId: String,
        passengers: List<ApiPassengerSelectionRequest>,
        defaultPassengerAdultCount: Int,
        defaultPassengerChildCount: Int,
    ): Single<FetchResult<ApiRideResponse>>
}
