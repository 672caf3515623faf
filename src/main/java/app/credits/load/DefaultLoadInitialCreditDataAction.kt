/*
 * Loads the credit screen's data in one coroutine on the IO dispatcher and exposes it as an RxJava
 * Single. The bootstrap is read first, then the stored payment methods, then the allowed method
 * types. A failed bootstrap or method load returns Failure before the later calls run, while an
 * error from the types call propagates as an error of the Single.
 */
package app.credits.load

import app.payment.PaymentMethodTypesProvider
import app.payment.PaymentMethodsResult
import app.payment2.PaymentMethodRepository
import bootstrap.BootstrapRepository
import bootstrap.BootstrapRepository.BootstrapResult
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.rx3.rxSingle
import payment.PaymentMethod
import payment.PaymentMethod.PaymentMethodType
import payment.PaymentMethodTarget

/**
 * Packages come from the provider's service credit options in the bootstrap; payment methods are
 * the passenger's methods whose type the provider accepts for service credits.
 */
class DefaultLoadInitialCreditDataAction(
    private val bootstrapRepository: BootstrapRepository,
    private val paymentMethodRepository: PaymentMethodRepository,
    private val paymentMethodTypesProvider: PaymentMethodTypesProvider,
) : LoadInitialCreditDataAction {

    override fun invoke(): Single<LoadInitialCreditDataAction.Result> = rxSingle(Dispatchers.IO) {
        // as? turns any result other than BootstrapSuccess into Failure instead of throwing.
        val bootstrap = bootstrapRepository.load() as? BootstrapResult.BootstrapSuccess
            ?: return@rxSingle LoadInitialCreditDataAction.Result.Failure
        val methods = paymentMethodRepository.get().await() as? PaymentMethodsResult.PaymentMethodsSuccess
            ?: return@rxSingle LoadInitialCreditDataAction.Result.Failure
        val allowedTypes = paymentMethodTypesProvider.getPaymentMethodTypes(PaymentMethodTarget.SERVICE_CREDITS).await()
        // A provider without creditOptions, or without packages, gives an empty list rather than
        // Failure. For example, methods [card, cash] with allowed types [CARD] keep only the card.
        LoadInitialCreditDataAction.Result.Success(
            packages = bootstrap.response.provider.creditOptions?.packages.orEmpty(),
            paymentMethods = methods.methods.filter { typeOf(it) in allowedTypes },
        )
    }

    /**
     * Maps each PaymentMethod subtype to its type constant so it can be checked against the
     * allowed types. The when has no else, so a new subtype has to be mapped here.
     */
    private fun typeOf(method: PaymentMethod): PaymentMethodType = when (method) {
        is PaymentMethod.CreditCard -> PaymentMethodType.CARD
        is PaymentMethod.SepaDebitMethod -> PaymentMethodType.SEPA_DEBIT
        is PaymentMethod.PayPalMethod -> PaymentMethodType.PAYPAL
        // Object cases are matched by equality rather than by an is check.
        PaymentMethod.CashMethod -> PaymentMethodType.CASH
        PaymentMethod.CallaRaMethod -> PaymentMethodType.SERVICE_CREDITS
        PaymentMethod.InVehicleMethod -> PaymentMethodType.IN_VEHICLE
    }
}
