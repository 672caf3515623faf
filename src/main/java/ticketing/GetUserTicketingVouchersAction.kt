package ticketing

import text.TextRef
import vouchers.VoucherItem

/**
 * Loads all of the user's ticketing vouchers, split into active and past ones.
 */
fun interface GetUserTicketingVouchersAction {
    suspend operator fun invoke(): Result

    sealed interface Result {
        data class Success(
            val activeVouchers: List<VoucherItem>,
            val pastVouchers: List<VoucherItem>,
        ) : Result

        data class Error(val message: TextRef?) : Result
    }
}
