/*
 * Abstract user-tickets screen model with a state stream, two event streams and the user actions
 * that change the state, so screens depend only on this type.
 */
package app.usertickets.ui

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import text.TextRef
import vouchers.VoucherItem

abstract class UserTicketsViewModel : ViewModel() {
    abstract val state: StateFlow<UserTicketsViewState>
    abstract val navigationEvents: Flow<TextRef>
    abstract val refreshes: Flow<Unit>

    abstract fun onBackPressed()
    abstract fun deselectVoucher()
    abstract fun selectVoucher(voucher: VoucherItem)
    abstract fun refresh()
}
