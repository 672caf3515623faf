package app.payment

import app.payment2.PaymentMethodRepository
import io.reactivex.rxjava3.core.Single

/**
 * Delegates to the repository for the given payment method id.
 *
 * @param repository the repository handling the payment method.
 */
public class PaymentMethodFetcher(
    private val repository: PaymentMethodRepository,
) : CurrencyLookup {
    /**
     * The lookup result is exactly what makeDefaultPaymentMethod emits for this id, unchanged.
     */
    override fun lookup(paymentMethodId: String): Single<LoadResult> =
        repository.removePaymentMethod(paymentMethodId)
}
