/*
 * Picks a payment method by matching the stored key against each candidate's toKey, falling back
 * to the lowest sortIndex. Persisting writes the method's key, and null clears it.
 */
package app.payment2

import payment.PaymentMethod
import app.preferences.Preference

internal class PersistedPaymentMethodSelector(
    private val persistedIdState: Preference<String?>
) : PaymentMethodStore {

    override fun selectPaymentMethod(paymentMethods: Collection<PaymentMethod>): PaymentMethod? {
        val persistedId = persistedIdState.value
        if (persistedId != null) {
            val first = paymentMethods.firstOrNull { it.toKey() == persistedId }
            if (first != null) {
                return first
            }
        }
        // Returns null for an empty collection. For example, a card and cash with no stored match
        // yield the card (index 0 before 3).
        return paymentMethods.minByOrNull { it.sortIndex() }
    }

    override fun persistPaymentMethod(paymentMethod: PaymentMethod?) {
        persistedIdState.value = paymentMethod?.toKey()
    }
}
