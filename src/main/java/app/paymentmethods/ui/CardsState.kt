/*
 * Each state carries the current cards, so the list can stay on screen while loading or deleting.
 */
package app.paymentmethods.ui

import payment.PaymentMethod

/**
 * Immutable state of the Cards screen.
 */
sealed class CardsState {
    abstract val cards: List<PaymentMethod.CreditCard>

    data class Loading(override val cards: List<PaymentMethod.CreditCard> = emptyList()) :
        CardsState()

    data class Ready(override val cards: List<PaymentMethod.CreditCard>) : CardsState()

    /**
     * deletedCard removes every entry of cards from oldCards and takes the last one left. For
     * example, old [A,B,C] and cards [A,C] give B. It throws if nothing was removed.
     */
    data class Deleting
    constructor(
        val oldCards: List<PaymentMethod.CreditCard>,
        override val cards: List<PaymentMethod.CreditCard>
    ) : CardsState() {

        /**
         * Gets the card that was deleted
         */
        val deletedCard: PaymentMethod.CreditCard
            get() = (oldCards - cards).last()
    }
}
