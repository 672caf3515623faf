package payment2

import android.content.Intent
import androidx.fragment.app.Fragment
import com.stripe.android.model.b_2
import com.stripe.android.model.c_2
import app.payments.a_2
import app.payments.k0_2
import app.payments.u_2
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class DefaultStripeAdapter(private val stripeProvider: StripeProvider) : PaymentLauncher {

    override suspend fun parseSetupResult(requestCode: Int, data: Intent?): SetupResult {
        val stripe = stripeProvider.loadStripe()
        // Turns the callback into a suspension: b resumes with the result and a rethrows the error
        // here. Resuming twice throws IllegalStateException.
        val paymentResult = suspendCoroutine<k0_2> { continuation ->
            stripe.r(
                requestCode,
                data,
                object : a_2<k0_2> {
                    override fun b(result: k0_2) {
                        continuation.resume(result)
                    }

                    override fun a(e: Exception) {
                        continuation.resumeWithException(e)
                    }
                },
            )
        }
        // Both fields are read from the same c() value of the delivered result.
        return SetupResult(
            paymentResult.c().b(),
            paymentResult.c().status,
        )
    }

    override suspend fun parsePaymentResult(
        requestCode: Int,
        data: Intent?,
    ): PaymentResult {
        val stripe = stripeProvider.loadStripe()
        // Same bridge as the setup path, but it uses q and produces a u_2 result.
        val paymentResult = suspendCoroutine<u_2> { continuation ->
            stripe.q(
                requestCode,
                data,
                object : a_2<u_2> {
                    override fun b(result: u_2) {
                        continuation.resume(result)
                    }

                    override fun a(e: Exception) {
                        continuation.resumeWithException(e)
                    }
                },
            )
        }
        return PaymentResult(
            paymentResult.c().f(),
            paymentResult.c().status,
        )
    }

    override suspend fun confirmSetupIntent(fragment: Fragment?, params: c_2?) {
        // loadStripe may suspend on its mutex and fetch bootstrap on the first call.
        val stripe = stripeProvider.loadStripe()
        stripe.g(fragment, params)
    }

    override suspend fun confirmPayment(
        fragment: Fragment?,
        paymentMethodId: String?,
        returnUrl: String?,
    ) {
        // b_2.e gets both arguments as given; null checks are left to it.
        val stripe = stripeProvider.loadStripe()
        stripe.e(
            fragment,
            b_2.e(
                paymentMethodId,
                returnUrl,
            ),
        )
    }
}
