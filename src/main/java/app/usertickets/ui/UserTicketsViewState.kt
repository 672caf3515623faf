/*
 * Loading lasts until the first fetch ends; Ready then holds both voucher lists, the selected
 * voucher and whether a refresh is running.
 */
package app.usertickets.ui

import vouchers.VoucherItem

sealed interface UserTicketsViewState {
    data object Loading : UserTicketsViewState
    data class Ready(
        val activeVouchers: List<VoucherItem>,
        val pastVouchers: List<VoucherItem>,
        val selectedVoucher: VoucherItem?,
        val isRefreshing: Boolean
    ) : UserTicketsViewState
}
