/*
 * Converts API tipping settings into TippingData, copying the minimum and the optional maximum
 * into Money.
 */
package tipping2

import com.dormeria.lib.api.models.ApiTipping
import money.Money
import tipping.TippingData

fun ApiTipping.mapTipping(): TippingData {
    return this.mapTippingInternal()
}

/**
 * The suggestions list needs at least three entries: fewer throws IndexOutOfBoundsException, and
 * any extra entries are ignored.
 */
private fun ApiTipping.mapTippingInternal() = TippingData(
    minimum = Money(this.minimum.amount, this.minimum.currency),
    maximum = this.maximum?.let { Money(it.amount, it.currency) },
    suggestion1 = this.suggestions.map { Money(it.amount, it.currency) }[0],
    suggestion2 = this.suggestions.map { Money(it.amount, it.currency) }[1],
    suggestion3 = this.suggestions.map { Money(it.amount, it.currency) }[2],
)
