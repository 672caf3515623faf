/*
 * Adapts the payment method stream and the removal lookup to CardsRepository, so callers see only
 * credit cards.
 */
package app.paymentmethods.ui

import com.dormeria.ui.utils.Loaded
import com.dormeria.ui.utils.Loading
import com.dormeria.ui.utils.SealedHelper
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import payment.PaymentMethod
import app.payment.CurrencyLookup
import app.payment.LoadResult
import app.payment.StateSupplier

class PaymentMethodsRepository(
    streamPaymentMethodsAction: StateSupplier,
    private val removePaymentMethodAction: CurrencyLookup
) : CardsRepository {

    /**
     * Built once when the repository is constructed, and every observeCards call returns this same
     * Observable. Loading passes through unchanged, and Loaded keeps only the CreditCard entries
     * of its list.
     */
    private val paymentMethods: Observable<SealedHelper<List<PaymentMethod.CreditCard>>> =
        streamPaymentMethodsAction().map { sealed ->
            when (sealed) {
                is Loading -> Loading
                is Loaded -> Loaded(sealed.value.filterIsInstance<PaymentMethod.CreditCard>())
            }
        }

    /**
     * Hands the id to removePaymentMethodAction.lookup and returns its Single as it is.
     */
    override fun deleteCard(paymentMethodId: String): Single<LoadResult> {
        return removePaymentMethodAction.lookup(paymentMethodId)
    }

    override fun observeCards(): Observable<SealedHelper<List<PaymentMethod.CreditCard>>> {
        return paymentMethods
    }
}
