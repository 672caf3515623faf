/*
 * Models payment as either still initializing or ready with display text for the amount.
 */
package app.paymentstate

import text.TextRef

sealed class PaymentState {
  data object Initialization : PaymentState()

  data class Ready(val paymentAmount: TextRef) : PaymentState()
}
