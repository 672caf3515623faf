/*
 * Outcome of a confirmation: success, a Stripe confirmation failure, or an error with optional
 * text.
 */
package payment.addcard

import text.TextRef

sealed class ConfirmationResult {

    data object Success : ConfirmationResult()

    data object StripeConfirmationFailure : ConfirmationResult()

    data class Error(val error: TextRef? = null) : ConfirmationResult()
}
