/*
 * Represents a cancellation as either fee-free or a voucher that carries a code and a fee.
 */
package app.cancellation.model

import money.Money

sealed class CancellationFee {

    data object NotNeeded : CancellationFee()
    data class Voucher(
        val code: String,
        val fee: Money
    ) : CancellationFee()
}

/**
 * Yields the voucher code, or null when no fee is needed.
 */
val CancellationFee.voucherCode: String?
    get() = if (this is CancellationFee.Voucher) code else null
