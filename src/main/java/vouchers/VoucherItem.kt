package vouchers

import text.TextRef

/**
 * One ticketing voucher as the tickets screen shows it; ticketUrl opens the ticket itself.
 */
data class VoucherItem(
    val productTitle: String?,
    val productSubtitle: String?,
    val price: TextRef,
    val ticketNumber: String?,
    val validity: TextRef,
    val ticketUrl: String?,
    val isActive: Boolean,
) {
    val name: String? get() = productTitle
    val subtitle: String? get() = productSubtitle
    val subtitleDetail: String? get() = ticketNumber
    val time: TextRef get() = validity
    val ticket: String? get() = ticketUrl
}
