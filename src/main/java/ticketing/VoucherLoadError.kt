package ticketing

import text.TextRef

/**
 * Why loading the vouchers stopped; a null message has nothing to show.
 */
data class VoucherLoadError(val message: TextRef?)
