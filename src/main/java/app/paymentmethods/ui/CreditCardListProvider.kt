/*
 * Builds a new PaymentMethodsRepository from the two given actions on each call and returns it as
 * a CardsRepository.
 */
package app.paymentmethods.ui

import app.payment.CurrencyLookup
import app.payment.StateSupplier

class CreditCardListProvider {
    fun create(streamPaymentMethodsAction: StateSupplier, removePaymentMethodAction: CurrencyLookup): CardsRepository {
        return PaymentMethodsRepository(streamPaymentMethodsAction, removePaymentMethodAction)
    }
}
