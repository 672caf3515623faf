package tipping

import money.Money

/**
 * A product's tip amounts, destructured in this order: minimum, three presets, then maximum.
 */
data class TippingData(
    val minimum: Money,
    val suggestion1: Money,
    val suggestion2: Money,
    val suggestion3: Money,
    val maximum: Money?,
)
