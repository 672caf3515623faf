/*
 * Exposes the payment method repository as a PaymentMethodsSource by returning the repository's
 * get() Single unchanged.
 */
package app.payment

import app.payment2.PaymentMethodRepository
import io.reactivex.rxjava3.core.Single

internal class PaymentMethodsRepositoryAdapter(
    private val repository: PaymentMethodRepository,
) : PaymentMethodsSource {
    override fun invoke(): Single<PaymentMethodsResult> = repository.get()
}
