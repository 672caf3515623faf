/*
 * Buys a personal discount by running the payment-method flow for the chosen method. The flow's
 * token is then used to send the purchase request on Dispatchers.IO, and toPurchaseResult turns
 * the response into a FetchResult.
 */
package app.payment

import androidx.fragment.app.Fragment
import api.PassengerApiBundle
import app.payment2.PaymentMethodMapper
import payment.PaymentMethod
import com.dormeria.lib.api.models.ApiPersonalDiscountPurchaseRequest
import com.dormeria.lib.api.models.ApiPersonalDiscountResponse
import io.reactivex.rxjava3.core.Single

class PurchasePersonalDiscountAction(
    private val action: PurchaseAction,
    private val iokiService: PassengerApiBundle
) : PersonalDiscountFetcher {

    override fun fetchPersonalDiscount(
        hostFragment: Fragment,
        personalDiscountTypeId: String,
        paymentMethod: PaymentMethod
    ): Single<FetchResult<ApiPersonalDiscountResponse>> {
        // The request is built inside the callback, so it is created only when purchaseAction
        // invokes it with a flow token, which may be null.
        return action.purchase(hostFragment, paymentMethod) { flowToken: String? ->
            val purchaseRequest = ApiPersonalDiscountPurchaseRequest(
                personalDiscountTypeId,
                PaymentMethodMapper.toRequest(paymentMethod),
                flowToken
            )
            kotlinx.coroutines.rx3.rxSingle(kotlinx.coroutines.Dispatchers.IO) {
                iokiService.purchasePersonalDiscount(purchaseRequest).toPurchaseResult()
            }
        }
    }
}
