/*
 * Thin composable wrappers: a ticket URL string opens UserTicketBottomSheet, and showReadyState
 * forwards its arguments to UserTicketsReadyState.
 */
package ui.usertickets.components

import androidx.compose.runtime.Composable
import vouchers.VoucherItem
import kotlinx.collections.immutable.ImmutableList

/**
 * The bottom sheet for a ticket, given by its address.
 */
@Composable
fun String.ticketSheet() = UserTicketBottomSheet(ticketUrl = this)

/**
 * Arguments are passed by position, so their order must match UserTicketsReadyState's parameters.
 */
@Composable
fun showReadyState(
    vouchers: ImmutableList<VoucherItem>,
    usedVouchers: ImmutableList<VoucherItem>,
    isRefreshing: Boolean,
    onVoucherClick: (VoucherItem) -> Unit,
    onRefresh: () -> Unit,
) = UserTicketsReadyState(vouchers, usedVouchers, isRefreshing, onVoucherClick, onRefresh)
