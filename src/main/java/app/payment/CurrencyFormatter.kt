/*
 * Formats a Money value as locale-aware currency text: the minor-unit amount is scaled to major
 * units through a per-currency divisor table, rendered by a currency NumberFormat for the fixed
 * locale, and returned either as plain text or inside the amount string resource.
 */
package app.payment

import app.payment.CurrencyDigits.digitsByCode
import money.Money
import resources.StringRes
import text.TextRef
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

class CurrencyFormatter(
    private val locale: Locale,
) : FormatMoneyAction {

    private fun currencyFormatFor(currencyCode: String): NumberFormat {
        return Currency.getInstance(currencyCode).let {
            NumberFormat.getCurrencyInstance(locale).apply {
                currency = it
                minimumFractionDigits = it.defaultFractionDigits
            }
        }
    }

    private fun Money.toMajorUnits(): Double {
        val digits =
            digitsByCode[currency] ?: throw IllegalArgumentException("Unsupported currency: $currency")
        // The table value is used directly as a divisor, so an entry of 100 would turn an amount
        // of 1250 into 12.5.
        return amount.toDouble() / digits
    }

    override fun format(amount: Money, withLabel: Boolean): TextRef {
        val majorUnits = amount.toMajorUnits()
        val formatted = currencyFormatFor(amount.currency).format(majorUnits)

        return if (withLabel) {
            TextRef.CREATOR.ofResId(StringRes.AMOUNT, formatted)
        } else {
            TextRef.CREATOR.ofString(formatted)
        }
    }
}
