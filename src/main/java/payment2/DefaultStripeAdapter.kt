/*
 * Wraps a Stripe client obtained from StripeProvider, turning its callback-based result parsing
 * into suspend calls and forwarding confirm requests to it. Every method first awaits
 * loadStripe(), so the provider's one-time bootstrap fetch can run inside whichever call comes
 * first. The two parse methods reduce the SDK result to the intent's payment method id and status,
 * and they report failures as exceptions.
 */
package payment2

import android.content.Intent
import androidx.fragment.app.Fragment
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.stripe.android.model.ConfirmSetupIntentParams
import com.stripe.android.ApiResultCallback
import com.stripe.android.SetupIntentResult
import com.stripe.android.PaymentIntentResult
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class DefaultStripeAdapter(private val stripeProvider: StripeProvider) : PaymentLauncher {

    /**
     * Takes the requestCode and data of an activity result. Stripe's callback result becomes a
     * SetupResult, a callback error is rethrown, and a request code Stripe does not claim fails
     * with IllegalArgumentException.
     */
    override suspend fun parseSetupResult(requestCode: Int, data: Intent?): SetupResult {
        val stripe = stripeProvider.loadStripe()
        // Turns the callback into a suspension: onSuccess resumes with the result and onError rethrows the error
        // here. Resuming twice throws IllegalStateException.
        val paymentResult = suspendCoroutine<SetupIntentResult> { continuation ->
            val handled = stripe.onSetupResult(
                requestCode,
                data,
                object : ApiResultCallback<SetupIntentResult> {
                    override fun onSuccess(result: SetupIntentResult) {
                        continuation.resume(result)
                    }

                    override fun onError(e: Exception) {
                        continuation.resumeWithException(e)
                    }
                },
            )
            // onSetupResult returns false for a request code it does not handle, and no callback
            // is then expected. Resuming here keeps the coroutine from staying suspended.
            if (!handled) {
                continuation.resumeWithException(IllegalArgumentException("Unhandled request code: $requestCode"))
            }
        }
        // Both fields are read from the same intent value of the delivered result.
        return SetupResult(
            paymentResult.intent.paymentMethodId,
            paymentResult.intent.status,
        )
    }

    /**
     * Works like parseSetupResult. Callback errors and unhandled codes reach the caller as
     * exceptions, not as a PaymentResult.
     */
    override suspend fun parsePaymentResult(
        requestCode: Int,
        data: Intent?,
    ): PaymentResult {
        val stripe = stripeProvider.loadStripe()
        // Same bridge as the setup path, but it uses onPaymentResult and produces a PaymentIntentResult result.
        val paymentResult = suspendCoroutine<PaymentIntentResult> { continuation ->
            val handled = stripe.onPaymentResult(
                requestCode,
                data,
                object : ApiResultCallback<PaymentIntentResult> {
                    override fun onSuccess(result: PaymentIntentResult) {
                        continuation.resume(result)
                    }

                    override fun onError(e: Exception) {
                        continuation.resumeWithException(e)
                    }
                },
            )
            // Stops the suspension when onPaymentResult reports that it did not handle this
            // request code.
            if (!handled) {
                continuation.resumeWithException(IllegalArgumentException("Unhandled request code: $requestCode"))
            }
        }
        // Only the payment method id and the status are kept; the rest of the PaymentIntentResult
        // is dropped.
        return PaymentResult(
            paymentResult.intent.paymentMethodId,
            paymentResult.intent.status,
        )
    }

    /**
     * Confirms a SetupIntent using params the caller has already built. The outcome is later read
     * from the activity result with parseSetupResult.
     */
    override suspend fun confirmPayment(fragment: Fragment, params: ConfirmSetupIntentParams) {
        val stripe = stripeProvider.loadStripe()
        stripe.confirmSetupIntent(fragment, params)
    }

    /**
     * Confirms a PaymentIntent whose outcome is later read with parsePaymentResult.
     */
    override suspend fun confirmSetup(
        fragment: Fragment,
        clientSecret: String,
        paymentMethodId: String,
    ) {
        // ConfirmPaymentIntentParams.createWithPaymentMethodId gets both arguments as given; null checks are left to it.
        val stripe = stripeProvider.loadStripe()
        // The factory takes the payment method id first and the client secret second, the reverse
        // of this method's parameter order.
        stripe.confirmPayment(
            fragment,
            ConfirmPaymentIntentParams.createWithPaymentMethodId(
                paymentMethodId,
                clientSecret,
            ),
        )
    }
}
