/*
 * Defines the payment events: a selector tap, payment setup loaded or failed (with an optional
 * user message), and a chosen method, which the item callbacks in PaymentMappers emit.
 */
package app.booking

import payment.PaymentMethod
import app.ride.creation.PaymentSetupProvider
import text.TextRef

internal sealed class PaymentAction {
    data object OnPaymentMethodSelectorClicked : PaymentAction()

    data class PaymentSetupLoaded(
        val paymentSetup: PaymentSetupProvider.PaymentSetup,
    ) : PaymentAction()

    data class PaymentSetupFailed(
        val userMessage: TextRef?,
    ) : PaymentAction()

    data class OnPaymentMethodSelected(
        val paymentMethod: PaymentMethod,
    ) : PaymentAction()
}
