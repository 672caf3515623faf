/*
 * Bundles one value with the instant it was observed and the resources and formatters that stream
 * operators need to turn it into display text.
 */
package app.di3

import address.AddressFormatter
import android.content.res.Resources
import app.payment.FormatMoneyAction
import app.payment.PaymentMethodMapperSource
import timeformat.TimeFormatter
import timeformat.TimeFrameFormatter
import java.time.Instant

internal class TimedValue<T>(
    val value: T,
    val now: Instant,
    val resources: Resources,
    val timeFormatter: TimeFormatter,
    val timeRangeFormatter: TimeFrameFormatter,
    val addressFormatter: AddressFormatter,
    val formatMoneyAction: FormatMoneyAction,
    val formatPaymentMethodAction: PaymentMethodMapperSource,
)
