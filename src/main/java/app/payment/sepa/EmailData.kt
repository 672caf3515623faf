/*
 * Pairs an email address with its body text for one outgoing message.
 */
package app.payment.sepa

import text.TextRef

data class EmailData(
    val address: TextRef,
    val body: TextRef,
)
