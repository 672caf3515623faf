package app.payment

import money.Money
import text.TextRef

/**
 * Formats an amount in its currency; withLabel wraps it in the amount label.
 */
interface FormatMoneyAction {
    fun format(amount: Money, withLabel: Boolean = false): TextRef

    operator fun invoke(amount: Money, withLabel: Boolean = false): TextRef = format(amount, withLabel)
    fun formatMoney(amount: Money, withLabel: Boolean = false): TextRef = format(amount, withLabel)
}
