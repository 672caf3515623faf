/*
 * Buys a credit package by delegating to a PurchaseAction. Its block builds the purchase request
 * from the package id, the account id, the mapped payment method and the supplied nonce, then
 * calls the passenger API on the IO dispatcher. The returned Single carries that call's converted
 * result.
 */
package app.payment

import androidx.fragment.app.Fragment
import com.dormeria.lib.api.models.ApiPurchasedCreditPackageResponse
import com.dormeria.lib.api.models.ApiPurchasingCreditPackageRequest
import app.payment2.PaymentMethodMapper
import payment.PaymentMethod
import io.reactivex.rxjava3.core.Single
import api.PassengerApiBundle

class PurchaseCallaRaAction(
    private val action: PurchaseAction,
    private val iokiService: PassengerApiBundle,
) : PurchasedCreditPackageFetcher {
    override fun fetchPurchasedCreditPackage(
        hostFragment: Fragment,
        creditPackageId: Int,
        accountId: Int,
        paymentMethod: PaymentMethod,
    ): Single<FetchResult<ApiPurchasedCreditPackageResponse>> {
        return action.purchase(hostFragment, paymentMethod) { nonce ->
            val apiRequest = ApiPurchasingCreditPackageRequest(
                cost = creditPackageId,
                value = accountId,
                paymentMethod = PaymentMethodMapper.toRequest(paymentMethod),
                paypalSecureElement = nonce,
            )

            // rxSingle adapts the suspending API call into the Single the block must return,
            // running it on Dispatchers.IO.
            kotlinx.coroutines.rx3.rxSingle(kotlinx.coroutines.Dispatchers.IO) {
                iokiService.purchaseCreditPackage(apiRequest).toPurchaseResult()
            }
        }
    }
}
