/*
 * Loads the available payment methods. Invoking the source returns a Single that emits either
 * Failure, with an optional message, or Success. In Success, each method field is null when that
 * method is unavailable.
 */
package payment

import money.Money
import text.TextRef

interface PaymentsSource {

    /**
     * Each call yields a fresh io.reactivex.rxjava3.core.Single carrying the outcome.
     */
    operator fun invoke(): io.reactivex.rxjava3.core.Single<PaymentResult>

    sealed class PaymentResult {
        data class Failure(val message: TextRef?) : PaymentResult()

        data class Success(
                val sepaItem: SepaItem?,
                val cardsItem: CardsItem?,
                val passesItem: PassesItem?,
                val creditItem: CreditItem?,
                val paypalItem: PaypalItem?,
                val selvaTecAccount: SelvaTecAccountItem?,
        ) : PaymentResult()
    }

    data object SepaItem

    data class CreditItem(
            val balance: Money?,
            val hasCreditPackages: Boolean,
    )

    /**
     * Each discount pairs two non-null texts, unlike the optional second line in
     * PaymentListItem.subtitle.
     */
    data class PassesItem(
            val discounts: List<Pair<TextRef, TextRef>>,
    )

    data object SelvaTecAccountItem

    data object PaypalItem

    data object CardsItem

}
