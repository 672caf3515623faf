/*
 * Pairs an amount with a flag that marks it as an estimate.
 */
package booking.presentation

import money.Money

private data class PriceState(
    val money: Money,
    val isEstimate: Boolean,
)
