package app.booking

import payment.PaymentMethod
import solmelor.SolmeLorItem

/**
 * Effects raised by the booking screen; dialog signals share the DialogSignal parent so they can
 * be handled as one group.
 */
sealed class BookingSideEffect {
    data object LoadPaymentSetup : BookingSideEffect()

    sealed class DialogSignal : BookingSideEffect() {
        /**
         * Shows the dialog with the payment items.
         */
        data class ShowPaymentsDialogSignal(
            val items: List<SolmeLorItem>,
        ) : DialogSignal()
    }

    /**
     * Stores the selected [PaymentMethod].
     */
    data class StorePaymentMethod(val paymentMethod: PaymentMethod) : BookingSideEffect()
}
