package feature.usertickets.ui

import vouchers.VoucherItem

/**
 * What the user does on the tickets screen.
 */
sealed interface VoucherAction {
    data object Back : VoucherAction
    data object ActionClick : VoucherAction
    data object SheetDismissed : VoucherAction
    data class VoucherClick(val voucher: VoucherItem) : VoucherAction
}

/**
 * Requests from the tickets list itself.
 */
sealed interface VoucherEvent {
    data object Refresh : VoucherEvent
}
