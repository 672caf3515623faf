package app.paymentmethods.ui

import app.booking.state.Destination
import paymentmethods.PaymentMethod
import text.TextRef

/**
 * Represents the possible actions/results of UI actions/interactions that can encounter during the
 * flow of the use-case
 */
sealed class CardListAction {
    /**
     * Failure and Success sit under Load only for naming. They extend CardListAction directly, not
     * Load.
     */
    data object Load : CardListAction() {

        data object Failure : CardListAction()

        data class Success(val cards: List<PaymentMethod.CreditCard>) : CardListAction()
    }

    data object AddCard : CardListAction()

    data class NavigateToAddCardFragment(val destination: Destination) : CardListAction() {
        data object Failure : CardListAction()
    }

    /**
     * Outcomes nested here are likewise siblings, not subtypes of Delete. Failure's message may be
     * null.
     */
    data class Delete(val card: PaymentMethod.CreditCard) : CardListAction() {

        data object Success : CardListAction()

        data class Failure(val message: TextRef?) : CardListAction()

        data object Interrupt : CardListAction()

        data object ConnectivityError : CardListAction()
    }
}
