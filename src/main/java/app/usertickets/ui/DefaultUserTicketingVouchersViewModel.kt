/*
 * Loads the user's ticketing vouchers at construction and on each refresh, and exposes them as a
 * state that moves from Loading to Ready. Selection, deselection and refresh copy the current
 * Ready with one field changed. Every load goes through loadUserTicketingVouchers, which always
 * writes a fresh Ready with no selection and isRefreshing false, so a finished refresh also clears
 * any open voucher. One-off events share a single flow of Any: ErrorEvent and ClosePage are
 * emitted there and split by type into navigationEvents and refreshes. Select, deselect and
 * refresh throw if called while the state is still Loading.
 */
package app.usertickets.ui

import androidx.lifecycle.viewModelScope
import app.usertickets.ui.UserTicketsViewState.Loading
import app.usertickets.ui.UserTicketsViewState.Ready
import app.util.createLoggingStateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import text.TextRef
import ticketing.GetUserTicketingVouchersAction
import ticketing.GetUserTicketingVouchersAction.Result.Error
import ticketing.GetUserTicketingVouchersAction.Result.Success
import vouchers.VoucherItem

class DefaultUserTicketingVouchersViewModel(
    private val getUserTicketingVouchersAction: GetUserTicketingVouchersAction,
) : UserTicketsViewModel() {

    private val vouchersState = createLoggingStateFlow<
        UserTicketsViewState>(Loading, viewModelScope, "MyTickets")
    override val state: StateFlow<UserTicketsViewState> = vouchersState

    /**
     * Has no replay or buffer, so events emitted while nothing collects are lost, and emit
     * suspends until the active collectors take the value.
     */
    private val events = MutableSharedFlow<Any>()

    init {
        loadUserTicketingVouchers()
    }

    /**
     * filterIsInstance infers ErrorEvent here and ClosePage on the next line from the wrapper
     * constructors' parameter types.
     */
    override val navigationEvents: Flow<TextRef> = NavigationFlow(events.filterIsInstance())
    /**
     * Fed by the ClosePage events that onBackPressed emits.
     */
    override val refreshes: Flow<Unit> = RefreshFlow(events.filterIsInstance())

    private fun loadUserTicketingVouchers() {
        viewModelScope.launch {
            // Each call starts its own coroutine, so when two loads overlap, whichever finishes
            // last sets the state.
            when (val result = getUserTicketingVouchersAction()) {
                is Success -> {
                    vouchersState.value = Ready(
                        activeVouchers = result.activeVouchers,
                        pastVouchers = result.pastVouchers,
                        selectedVoucher = null,
                        isRefreshing = false
                    )
                }

                is Error -> {
                    // On failure both lists are emptied rather than keeping the earlier ones, so a
                    // failed refresh clears what was shown.
                    vouchersState.value = Ready(
                        activeVouchers = emptyList(),
                        pastVouchers = emptyList(),
                        selectedVoucher = null,
                        isRefreshing = false
                    )
                    // A null message leaves only the empty Ready, with no event.
                    result.message?.let { events.emit(ErrorEvent(it)) }
                }
            }
        }
    }

    // Clears a selected voucher first; otherwise asks to close the page.
    override fun onBackPressed() {
        when (val ui = vouchersState.value) {
            is Ready -> {
                if (ui.selectedVoucher != null) {
                    vouchersState.value = Ready(
                        activeVouchers = ui.activeVouchers,
                        pastVouchers = ui.pastVouchers,
                        selectedVoucher = null,
                        isRefreshing = ui.isRefreshing
                    )
                } else {
                    viewModelScope.launch { events.emit(ClosePage) }
                }
            }

            // Back pressed during the first load closes the page directly, because there is no
            // selection to clear.
            Loading -> {
                viewModelScope.launch { events.emit(ClosePage) }
            }
        }
    }

    override fun deselectVoucher() {
        // Only Ready can change; in Loading, error() throws IllegalStateException naming the
        // state, and selectVoucher and refresh below do the same.
        when (val ui = vouchersState.value) {
            is Ready -> {
                vouchersState.value = Ready(
                    activeVouchers = ui.activeVouchers,
                    pastVouchers = ui.pastVouchers,
                    selectedVoucher = null,
                    isRefreshing = ui.isRefreshing
                )
            }

            else -> error("Unexpected state $ui")
        }
    }

    override fun selectVoucher(voucher: VoucherItem) {
        when (val ui = vouchersState.value) {
            is Ready -> {
                vouchersState.value = Ready(
                    activeVouchers = ui.activeVouchers,
                    pastVouchers = ui.pastVouchers,
                    selectedVoucher = voucher,
                    isRefreshing = ui.isRefreshing
                )
            }

            else -> error("Unexpected state $ui")
        }
    }

    override fun refresh() {
        when (val ui = vouchersState.value) {
            is Ready -> {
                // The selection is kept only until the load started next completes, because that
                // load writes selectedVoucher as null.
                vouchersState.value = Ready(
                    activeVouchers = ui.activeVouchers,
                    pastVouchers = ui.pastVouchers,
                    selectedVoucher = ui.selectedVoucher,
                    isRefreshing = true
                )
                loadUserTicketingVouchers()
            }

            else -> error("Unexpected state $ui")
        }
    }

    // Emits Unit for every ClosePage event.
    private class RefreshFlow(
        private val flow: Flow<ClosePage>
    ) : Flow<Unit> {
        /**
         * Each collect opens its own subscription to the shared events and wraps the downstream
         * collector in a fresh adapter.
         */
        override suspend fun collect(collector: FlowCollector<Unit>) = flow
            .collect(RefreshFlowCollector(collector))

        private class RefreshFlowCollector(
            private val collector: FlowCollector<Unit>
        ) : FlowCollector<ClosePage> {
            override suspend fun emit(value: ClosePage) = collector.emit(Unit)
        }
    }

    // Emits the message of every ErrorEvent.
    private class NavigationFlow(
        private val flow: Flow<ErrorEvent>
    ) : Flow<TextRef> {
        override suspend fun collect(collector: FlowCollector<TextRef>) = flow
            .collect(NavigationFlowCollector(collector))

        private class NavigationFlowCollector(
            private val collector: FlowCollector<TextRef>
        ) : FlowCollector<ErrorEvent> {
            override suspend fun emit(value: ErrorEvent) = collector.emit(value.message)
        }
    }
}
