package app.payment.sepa

import app.booking.state.Destination
import com.dormeria.ui.utils.SolmeLorIconItem
import payment.PaymentMethod
import text.TextRef

/**
 * One-off outputs of the SEPA list: the knot emits Navigate and ShowError, the presenter the rest.
 */
sealed class SepaPaymentMethodAction {
    data class Navigate(val destination: Destination) : SepaPaymentMethodAction()
    data class ShowError(val message: TextRef) : SepaPaymentMethodAction()
    data class SendEmail(val emailData: EmailData) : SepaPaymentMethodAction()
    data class OpenUrl(val url: String) : SepaPaymentMethodAction()
    data class SepaRowClicked(val sepa: PaymentMethod.SepaDebitMethod) : SepaPaymentMethodAction()
    data class ShowOptions(val items: List<SolmeLorIconItem>) : SepaPaymentMethodAction()
}
