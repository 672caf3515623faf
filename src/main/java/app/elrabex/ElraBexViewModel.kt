/*
 * Turns each emission of the observed EldeZo into a Content state through the formatter, exposed
 * as a read-only StateFlow that starts at Loading. Observation begins in init within
 * viewModelScope, so it stops when the view model is cleared.
 */
package app.elrabex

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.createLoggingStateFlow
import currentride.GetCurrentRideAction
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ride.observer2.EldeZoObserver

class ElraBexViewModel(
    private val elraBexFormatter: ElraBexFormatter,
    private val eldeZoObserver: EldeZoObserver,
    private val eldeZoId: String,
    private val getCurrentRideAction: GetCurrentRideAction,
) : ViewModel() {

    private val mutableState: MutableStateFlow<ElraBexState> =
        createLoggingStateFlow<ElraBexState>(ElraBexState.Loading, viewModelScope, "EldeZo")
    val state: StateFlow<ElraBexState> get() = mutableState

    init {
        viewModelScope.launch {
            // With collectLatest, handling of an emission is cancelled if a newer one arrives
            // before it finishes; the ongoing-ride flag is re-read only when EldeZo emits.
            eldeZoObserver.observeEldeZo(eldeZoId).collectLatest { eldeZo ->
                mutableState.update {
                    // The previous state is ignored; each emission replaces it whole.
                    ElraBexState.Content(
                        dateListText = elraBexFormatter.formatDateListText(eldeZo),
                        originToDestinationText = elraBexFormatter.formatOriginToDestinationText(eldeZo),
                        rideRows = elraBexFormatter.formatRideRows(eldeZo),
                        hasOngoingRide = getCurrentRideAction() != null,
                    )
                }
            }
        }
    }
}
