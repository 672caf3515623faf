package app.payment2

import api.PassengerApiBundle
import app.payment.LoadResult
import app.payment.PaymentMethodsResult
import payment.PaymentMethod
import com.dormeria.ui.utils.SealedHelper
import io.reactivex.rxjava3.core.Observable as o_2
import io.reactivex.rxjava3.core.Scheduler as t_2
import io.reactivex.rxjava3.core.Single as u_2

public interface PaymentMethodRepository {

    fun get(): u_2<PaymentMethodsResult>

    fun reload()

    fun addPaypalPaymentMethod(braintreeNonce: String, paypalSecureElement: String): u_2<LoadResult>

    fun removePaymentMethod(paymentMethodId: String): u_2<LoadResult>

    fun addStripePaymentMethod(stripePaymentMethodId: String): u_2<LoadResult>

    public fun stream(): o_2<SealedHelper<List<PaymentMethod>>>

    /**
     * The only place in this interface where the concrete repository is chosen and configured.
     */
    class PaymentMethodRepositoryFactory {

        fun create(
            iokiService: PassengerApiBundle,
            scheduler: t_2
        ): PaymentMethodRepository {
            // Every repository built here gets a fixed streamLimit of 10, and the bundle is passed
            // as ioService.
            return DefaultPaymentMethodRepository(
                iokiService = iokiService,
                retryDelayScheduler = scheduler,
                retryDelayMaxSeconds = 10
            )
        }
    }
}
