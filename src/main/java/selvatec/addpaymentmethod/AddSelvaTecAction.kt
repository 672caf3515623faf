/*
 * Actions of the payment method flow: load a URL for a method type, open a URL, pass on a result,
 * or close.
 */
package selvatec.addpaymentmethod

import app.payment3.PaymentUrlSource

internal sealed class AddSelvaTecAction {
    data class LoadUrl(val type: PaymentUrlSource.PaymentMethod) : AddSelvaTecAction()

    data class OpenUrl(val url: String) : AddSelvaTecAction()

    data class Signal(val result: AddSelvaTecResult) : AddSelvaTecAction()

    data object Close : AddSelvaTecAction()
}
