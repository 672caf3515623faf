package tipping

import money.Money
import resources.StringRes

/**
 * A typed tip outside the allowed range, with the bound it breaks.
 */
sealed class TipAmountError(val textResId: Int) {
    abstract val amount: Money

    data class BelowMinimum(override val amount: Money) : TipAmountError(StringRes.minimumTip)
    data class AboveMaximum(override val amount: Money) : TipAmountError(StringRes.maximumTip)
}
