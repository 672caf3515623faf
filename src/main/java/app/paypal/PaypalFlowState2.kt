/*
 * Models the PayPal flow's steps: a refresh bound to the host activity, receiving a client token,
 * completing with method data, and ending as an added method or an error message.
 */
package app.paypal

import androidx.fragment.app.FragmentActivity
import text.TextRef

internal sealed interface PaypalFlowState2 {
    data class Refresh(val hostActivity: FragmentActivity) : PaypalFlowState2
    data class ReceivedClientToken(val hostActivity: FragmentActivity, val clientToken: String) : PaypalFlowState2
    data class CompletedPaypalFlow(val data: AddPaypalMethodData) : PaypalFlowState2
    data object CompletingPaypalFlow : PaypalFlowState2
    data object AddedPaypalMethod : PaypalFlowState2
    data class Error(val message: TextRef) : PaypalFlowState2
}
