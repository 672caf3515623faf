/*
 * Emits the payment method types offered for a purchase target, from a coroutine on the IO
 * dispatcher wrapped as an RxJava Single. It loads the bootstrap and passes its payment
 * configuration to providerPaymentMethods, then expands each provider entry through
 * mapProviderMethods.
 */
package app.payment

import bootstrap.BootstrapRepository
import bootstrap.BootstrapRepository.BootstrapResult.BootstrapError
import bootstrap.BootstrapRepository.BootstrapResult.BootstrapSuccess
import kotlinx.coroutines.rx3.rxSingle
import payment.PaymentMethod
import payment.PaymentMethodTarget
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.Dispatchers

class PaymentMethodTypesAction(
    private val bootstrapRepository: BootstrapRepository
) : PaymentMethodTypesProvider {
    // Loads the bootstrap in a coroutine and emits the resulting set of types.
    override fun getPaymentMethodTypes(
        purchaseType: PaymentMethodTarget
    ): Single<Set<PaymentMethod.PaymentMethodType>> = rxSingle(Dispatchers.IO) {
        val bootstrap1 = bootstrapRepository.load()
        // A failed load throws, so the Single errors instead of emitting an empty set.
        val paymentMethodTypes = when (bootstrap1) {
            is BootstrapSuccess -> {
                val bootstrap = bootstrap1.response.paymentConfiguration
                providerPaymentMethods(bootstrap, purchaseType).flatMap { providerPaymentMethod ->
                    providerPaymentMethod.mapProviderMethods()
                }
            }
            is BootstrapError -> error("failed to load bootstrap")
        }
        // Types repeated across providers collapse to one entry each.
        paymentMethodTypes.toSet()
    }
}
