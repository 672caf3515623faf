/*
 * Purchases a ticketing product as a suspend operation. It hands PurchaseAction a block that
 * builds the purchase request and calls the passenger API on the IO dispatcher. It then awaits the
 * resulting Single and collapses the fetch result into success or an error carrying display text.
 */
package app.payment

import androidx.fragment.app.Fragment
import com.dormeria.lib.api.models.ApiPurchaseTicketingProductRequest
import app.payment2.PaymentMethodMapper
import payment.PaymentMethod
import resources.StringRes
import api.PassengerApiBundle
import text.TextRef
import kotlinx.coroutines.rx3.await

class PurchaseTicketingProductAction(
    private val purchaseAction: PurchaseAction,
    private val iokiService: PassengerApiBundle,
) : ActionPerformer {
    override suspend fun perform(
        ticketingProductId: String,
        offerId: String,
        fragment: Fragment,
        selectedOptions: Map<String, Any?>,
        entryOptions: Map<String, Any?>,
        paymentMethod: PaymentMethod,
    ): ActionPerformer.ActionResult {
        val purchaseFlow = purchaseAction.purchase(fragment, paymentMethod) { nonce ->
            val apiRequest = ApiPurchaseTicketingProductRequest(
                offerId = offerId,
                selectedOptions = selectedOptions.mapNotNull { (key, value) -> value ?: return@mapNotNull null
                    // Options with null values are dropped, so {a=1, b=null} becomes a single
                    // Option(a, 1); the same filter applies to entry options below.
                    ApiPurchaseTicketingProductRequest.Option(key, value)
                },
                entryOptions = entryOptions.mapNotNull { (key, value) -> value ?: return@mapNotNull null
                    ApiPurchaseTicketingProductRequest.Option(key, value)
                },
                paymentMethod = PaymentMethodMapper.toRequest(paymentMethod),
                nonce = nonce,
            )

            // The API call runs on Dispatchers.IO inside rxSingle, giving the Single that the
            // purchase block must return.
            kotlinx.coroutines.rx3.rxSingle(kotlinx.coroutines.Dispatchers.IO) {
                iokiService.purchaseTicketingProduct(
                    productId = ticketingProductId,
                    paymentMethodRequest = apiRequest,
                ).toPurchaseResult()
            }
        }

        // await suspends until the Single emits; an UnknownError without a message falls back to
        // the generic unknown-error string.
        return when (val result = purchaseFlow.await()) {
            is FetchResult.Success -> ActionPerformer.ActionResult.Success
            is FetchResult.UnknownError -> ActionPerformer.ActionResult.Error(
                result.message ?: TextRef.fromResource(StringRes.unknownError),
            )
            // Connectivity failures map to the fixed connectivity-error text.
            FetchResult.ConnectivityError -> ActionPerformer.ActionResult.Error(
                TextRef.fromResource(StringRes.connectivityError),
            )
        }
    }
}
