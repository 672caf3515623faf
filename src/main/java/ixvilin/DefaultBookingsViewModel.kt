/*
 * Looks up rides with failed payments once and publishes whether any exist. The state starts as
 * State(false), so the failed-payments tab stays hidden until the lookup returns.
 */
package ixvilin

import androidx.lifecycle.viewModelScope
import app.inject.RidesWithFailedPaymentsAction
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

internal class DefaultBookingsViewModel(
    private val getRidesWithFailedPaymentsAction: RidesWithFailedPaymentsAction,
) : BookingsViewModel() {

    private val mutableState = MutableStateFlow(State(false))
    override val state: StateFlow<State> = mutableState

    init {
        viewModelScope.launch {
            // Because this runs in viewModelScope, clearing the view model cancels a pending
            // lookup. Emitting State(false) again does not notify collectors, since StateFlow
            // drops values equal to the current one.
            mutableState.emit(State(getRidesWithFailedPaymentsAction().isNotEmpty()))
        }
    }
}
