/*
 * Actions and results that the card list flow can produce: loading, adding a card, navigating to
 * the add-card screen and deleting a card. The nested types only group related names, because each
 * of them extends CardListAction directly.
 */
package app.paymentmethods.ui

import app.booking.state.Destination
import payment.PaymentMethod
import text.TextRef

/**
 * Represents the possible actions/results of UI actions/interactions that can encounter during the
 * flow of the use-case
 */
sealed class CardListAction {
    /**
     * LoadFailure and LoadSuccess are siblings of Load, not subtypes, so a `when` must match them
     * on their own.
     */
    data object Load : CardListAction() {

        data object LoadFailure : CardListAction()

        data class LoadSuccess(val cards: List<PaymentMethod.CreditCard>) : CardListAction()
    }

    data object AddCard : CardListAction()

    data class NavigateToAddCardFragment(val destination: Destination) : CardListAction() {
        data object NavigateFailure : CardListAction()
    }

    data class Delete(val card: PaymentMethod.CreditCard) : CardListAction() {

        data object DeleteSuccess : CardListAction()

        /**
         * error is nullable, so a delete failure may carry no message.
         */
        data class DeleteFailure(val error: TextRef?) : CardListAction()

        data object DeleteInterrupt : CardListAction()

        data object ConnectivityError : CardListAction()
    }
}
