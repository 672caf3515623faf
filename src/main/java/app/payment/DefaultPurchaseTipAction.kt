/*
 * Buys a tip for a ride in two stages: the PurchaseAction runs the payment flow for the chosen
 * method and hands back a secure element, then the tip is created through the passenger API with
 * that element. The API result is mapped by toPurchaseResult, so failures reach subscribers as
 * FetchResult values.
 */
package app.payment

import androidx.fragment.app.Fragment
import api.PassengerApiBundle
import app.payment2.toRequest
import com.dormeria.lib.api.models.ApiCreateTipRequest
import com.dormeria.lib.api.models.ApiTipResponse
import payment.PaymentMethod
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.rxSingle

class DefaultPurchaseTipAction(
    private val iokiService: PassengerApiBundle,
    private val purchaseAction: PurchaseAction,
) : TipFetcher {

    override fun fetchTip(
        hostFragment: Fragment,
        rideId: String,
        amountCents: Int,
        paymentMethod: PaymentMethod,
    ): Single<FetchResult<ApiTipResponse>> {
        // Deferring keeps the purchase from starting until subscription and starts a fresh payment
        // flow for each subscriber.
        return Single.defer {
            launchTipPurchase(
                hostFragment = hostFragment,
                paymentMethod = paymentMethod,
                amountInCents = amountCents,
                rideId = rideId
            )
        }
    }

    private fun launchTipPurchase(
        hostFragment: Fragment,
        paymentMethod: PaymentMethod,
        amountInCents: Int,
        rideId: String,
    ): SingleSource<FetchResult<ApiTipResponse>> {
        return purchaseAction.purchase(
            hostFragment = hostFragment,
            paymentMethod = paymentMethod,
        ) { secureElement ->
            val request = ApiCreateTipRequest(
                amount = amountInCents,
                paymentMethod = paymentMethod.toRequest(),
                paypalSecureElement = secureElement,
            )

            // The create-tip call runs on the IO dispatcher, and rxSingle issues it only when the
            // Single returned from this lambda is subscribed.
            rxSingle(context = Dispatchers.IO) {
                iokiService
                    .createTip(
                        rideId = rideId,
                        request = request
                    )
                    .toPurchaseResult()
            }
        }
    }
}
