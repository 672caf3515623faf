/*
 * Sealed loading result: an error singleton, or a success carrying the user id, an optional
 * support email and the SEPA methods, each with its own toString text.
 */
package app.payment.sepa

import payment.PaymentMethod.SepaDebitMethod as SepaDebit

sealed class SepaState {
    data object ErrorState : SepaState() {
        override fun toString(): String = "Error"
    }

    data class SuccessState(
        val userId: String,
        val supportEmail: String?,
        val sepas: List<SepaDebit>,
    ) : SepaState() {
        val sepaRows: List<SepaDebit> get() = sepas
        override fun toString(): String {
            return "Success(userId=$userId, supportEmail=$supportEmail, sepas=$sepas)"
        }
    }
}
