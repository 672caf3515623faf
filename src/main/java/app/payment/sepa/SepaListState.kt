/*
 * Models the SEPA list screen as loading, failed, or ready with user data.
 */
package app.payment.sepa

import payment.PaymentMethod

/**
 * The state of the SEPA list view.
 */
sealed class SepaListState {
    data object Loading : SepaListState()
    data object Failed : SepaListState()

    /**
     * Defaults give an empty list and no running operation.
     */
    data class Ready(
        val userId: String,
        val supportEmail: String?,
        val sepas: List<PaymentMethod.SepaDebitMethod> = emptyList(),
        val operation: SepaOperation = SepaOperation.Idle
    ) : SepaListState()
}
