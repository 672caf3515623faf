/*
 * Refreshes cached payment methods by reloading the repository whenever this callback is invoked.
 */
package app.payment

import app.payment2.PaymentMethodRepository

internal class PaymentCacheClearer(
    private val repository: PaymentMethodRepository,
) : Callback {
    override fun invoke() {
        repository.reload()
    }
}
