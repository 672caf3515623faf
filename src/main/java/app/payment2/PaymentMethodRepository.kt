/*
 * Declares the payment-method data source: a one-shot fetch, a reload trigger, add and remove
 * calls that each return a LoadResult, and a stream of the current list wrapped in SealedHelper.
 * The nested factory wires an API bundle and a scheduler into DefaultPaymentMethodRepository.
 */
package app.payment2

import api.PassengerApiBundle
import app.payment.LoadResult
import app.payment.PaymentMethodsResult
import payment.PaymentMethod
import com.dormeria.ui.utils.SealedHelper
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single

public interface PaymentMethodRepository {

    fun get(): Single<PaymentMethodsResult>

    fun reload()

    fun addPaypalPaymentMethod(braintreeNonce: String, paypalSecureElement: String): Single<LoadResult>

    fun removePaymentMethod(paymentMethodId: String): Single<LoadResult>

    fun addStripePaymentMethod(stripePaymentMethodId: String): Single<LoadResult>

    public fun stream(): Observable<SealedHelper<List<PaymentMethod>>>

    class PaymentMethodRepositoryFactory {

        fun create(
            iokiService: PassengerApiBundle,
            scheduler: Scheduler
        ): PaymentMethodRepository {
            // The given scheduler becomes the retry-delay scheduler, and retryDelayMaxSeconds is
            // fixed at 10.
            return DefaultPaymentMethodRepository(
                iokiService = iokiService,
                retryDelayScheduler = scheduler,
                retryDelayMaxSeconds = 10
            )
        }
    }
}
