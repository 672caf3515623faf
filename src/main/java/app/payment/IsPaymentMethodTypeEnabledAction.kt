/*
 * Answers whether a payment method type may be used, as an RxJava Single backed by a coroutine on
 * the IO dispatcher. It loads the bootstrap, requires the payment settings switch to be on, then
 * defers to isPaymentMethodAvailable with the full response.
 */
package app.payment

import app.avatar.settings
import bootstrap.BootstrapRepository
import bootstrap.BootstrapRepository.BootstrapResult.BootstrapError
import bootstrap.BootstrapRepository.BootstrapResult.BootstrapSuccess
import kotlinx.coroutines.rx3.rxSingle
import payment.PaymentMethod
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.Dispatchers

class IsPaymentMethodTypeEnabledAction(
    private val bootstrapRepository: BootstrapRepository
) : PurchaseVerifier {
    // Loads the bootstrap in a coroutine and emits whether the type may be used.
    override fun verify(type: PaymentMethod.PaymentMethodType): Single<Boolean> = rxSingle(Dispatchers.IO) {
        val bootstrap = bootstrapRepository.load()
        // A failed load throws inside rxSingle, so the Single errors rather than emitting false.
        when (bootstrap) {
            is BootstrapSuccess -> {
                val paymentConfiguration = bootstrap.response.paymentConfiguration
                val isEnabled = (paymentConfiguration.settings.isEnabled)
                if (isEnabled) {
                    isPaymentMethodAvailable(bootstrap.response, type)
                } else {
                    false
                }
            }
            is BootstrapError -> error("failed loading bootstrap")
        }
    }
}
