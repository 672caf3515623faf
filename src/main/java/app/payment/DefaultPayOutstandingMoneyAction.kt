/*
 * Settles outstanding failed payments by reporting them to the passenger API inside a purchase
 * flow, then turns the API's answer into a PurchaseResult. executePurchase hands purchaseAction a
 * callback, and the action supplies an optional PayPal secure element. The callback builds the
 * request with buildFailedPaymentRequest and sends it. The awaited outcome then decides between
 * plain success, a deferred Stripe 3D Secure step or failure.
 */
package app.payment

import androidx.fragment.app.Fragment
import api.PassengerApiBundle
import payment.PaymentMethod
import app.payment.PurchaseBookingExecutor.PurchaseResult
import app.payment2.PaymentMethodMapper
import com.dormeria.lib.api.models.ApiFailedPaymentRequest
import com.dormeria.lib.api.models.ApiFailedPaymentResponse
import com.dormeria.lib.api.models.ApiPaymentMethodType
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.rx3.rxSingle
import payment2.PaymentLauncher
import payment2.SuspendAction

internal class DefaultPayOutstandingMoneyAction(
    private val iokiService: PassengerApiBundle,
    private val stripeAdapter: PaymentLauncher,
    private val stripeInitAction: SuspendAction,
    private val purchaseAction: PurchaseAction,
) : PurchaseBookingExecutor {

    /**
     * recoveryId is sent as the request's amount and paymentIds as its rideIds.
     */
    private fun buildFailedPaymentRequest(
        recoveryId: Int,
        paymentIds: List<String>,
        paymentMethod: PaymentMethod,
        paypalSecureElement: String?
    ): ApiFailedPaymentRequest {
        // The mapped type is converted by enum name, so valueOf throws IllegalArgumentException if
        // ApiPaymentMethodType has no constant with exactly that name.
        val paymentMethodTypeAndToken = PaymentMethodMapper.toResponse(paymentMethod)
        return ApiFailedPaymentRequest(
            amount = recoveryId,
            rideIds = paymentIds,
            paymentMethod = ApiFailedPaymentRequest.PaymentMethod(
                paymentMethodType = ApiPaymentMethodType.valueOf(paymentMethodTypeAndToken.paymentMethodType.name),
                id = paymentMethodTypeAndToken.id
            ),
            paypalSecureElement = paypalSecureElement
        )
    }

    override suspend fun executePurchase(
        fragment: Fragment,
        recoveryId: Int,
        paymentIds: List<String>,
        paymentMethod: PaymentMethod,
    ): PurchaseResult {
        val purchaseResult = purchaseAction.purchase(fragment, paymentMethod) { paypalSecureElement ->
            val failedPaymentRequest = buildFailedPaymentRequest(
                recoveryId,
                paymentIds,
                paymentMethod,
                paypalSecureElement
            )

            // The API call runs on the IO dispatcher, and rxSingle wraps it as the Single that
            // purchaseAction's callback must return.
            rxSingle(kotlinx.coroutines.Dispatchers.IO) {
                val requestResult = iokiService.reportFailedPayment(failedPaymentRequest)

                requestResult.toPurchaseResult()
            }
        }.await()

        // Connectivity and unknown errors both collapse into PurchaseResult.Failure, so any error
        // message is not passed on.
        return when (purchaseResult) {
            is FetchResult.Success -> {
                when (val resultValue = purchaseResult.value) {
                    is ApiFailedPaymentResponse.PaymentRecovery -> {
                        PurchaseResult.Success
                    }

                    is ApiFailedPaymentResponse.StripeIntent -> {
                        // Stripe initialisation is run and awaited before the 3D Secure step is
                        // handed back; this method never calls confirmSetup itself.
                        stripeInitAction()
                        // confirmSetup runs only when the caller invokes this lambda, using the
                        // argument it passes plus the intent's client secret and payment method.
                        PurchaseResult.Stripe3DSecure {
                            stripeAdapter.confirmSetup(
                                it,
                                resultValue.clientSecret,
                                resultValue.paymentMethod
                            )
                        }
                    }
                }
            }

            FetchResult.ConnectivityError,
            is FetchResult.UnknownError,
            -> PurchaseResult.Failure
        }
    }
}
