/*
 * Declares a suspending action, selected by type and value, run against a fragment and payment
 * method; it reports success or an error with displayable text.
 */
package app.payment

import androidx.fragment.app.Fragment
import payment.PaymentMethod
import text.TextRef

interface ActionPerformer {
    suspend fun perform(
        type: String,
        value: String,
        fragment: Fragment,
        params: Map<String, Any?>,
        extras: Map<String, Any?>,
        paymentMethod: PaymentMethod
    ): ActionResult

    sealed interface ActionResult {
        data object Success : ActionResult
        data class Error(val message: TextRef) : ActionResult
    }
}
