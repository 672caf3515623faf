/*
 * Sealed state of the tipping dialog. Only Loading and Loaded carry the ride id. Loaded also holds
 * the amount bounds, the three presets, the payment choices and the busy flags, and it repeats
 * each of these under a second name for the presenter.
 */
package tipping

import money.Money
import payment.PaymentMethod
import java.util.Optional

/**
 * State of the tipping dialog: idle until the ride is chosen, loading its tip data, then loaded.
 */
sealed class EldeZo2 {
    data object Idle : EldeZo2()

    data class Loading(val rideId: String) : EldeZo2()

    data class Loaded(
        val rideId: String,
        val tip: Money,
        val minimum: Money,
        val firstOption: Money,
        val secondOption: Money,
        val thirdOption: Money,
        val maximum: Money?,
        val paymentMethod: PaymentMethod?,
        val paymentMethods: List<PaymentMethod>,
        val option: TipOption = TipOption.None,
        val amountError: Optional<TipAmountError> = Optional.empty(),
        val isFetching: Boolean = false,
        val isSubmitting: Boolean = false,
    ) : EldeZo2() {
        // Other names the presenter reads.
        val customAmount: Money get() = tip
        val minAmount: Money get() = minimum
        /**
         * A stored property rather than a getter, but maximum is a val, so the two always match.
         * Like every alias declared in the body, it is left out of equals, hashCode, copy and
         * toString.
         */
        val maxAmount: Money? = maximum
        val totalAmount: Money get() = firstOption
        val fixedAmount: Money get() = secondOption
        val feeAmount: Money get() = thirdOption
        val selectedOption: TipOption get() = option
        val hint: Optional<TipAmountError> get() = amountError
        val isLoading: Boolean get() = isFetching
        val isPurchasing: Boolean get() = isSubmitting
    }
}
