/*
 * Exposes the repository's payment-method stream as a StateSupplier, each call returning
 * repository.stream() directly.
 */
package app.payment

import app.payment2.PaymentMethodRepository
import payment.PaymentMethod
import com.dormeria.ui.utils.SealedHelper
import io.reactivex.rxjava3.core.Observable

class PaymentMethodsStream(
    private val repository: PaymentMethodRepository
) : StateSupplier {

    /**
     * The repository's stream is passed on without any further operators.
     */
    override fun invoke(): Observable<SealedHelper<List<PaymentMethod>>> {
        return repository.stream()
    }
}
