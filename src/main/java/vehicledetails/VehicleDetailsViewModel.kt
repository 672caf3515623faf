/*
 * Turns ride updates into vehicle-details screen state and handles the driver call request. Init
 * collects the ride observer's Rx stream for the ride id as a Flow and maps each response to a
 * Ready state. requestCall disables the button, awaits the call action, then re-enables it and
 * sends a one-off message on failure, unavailability or rejection. The callRequestRunning flag
 * links both paths, so a ride update that arrives mid-request keeps the button disabled.
 */
package vehicledetails

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.createLoggingStateFlow
import com.dormeria.lib.api.models.ApiRideResponse
import kotlinx.coroutines.rx3.asFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import phonecall.Rejected
import phonecall.RequestPhoneCallAction
import phonecall.Unavailable
import resources.StringRes
import observer.RideObserver
import text.TextRef

class VehicleDetailsViewModel(
    private val rideId: String,
    private val rideObserver: RideObserver,
    private val requestPhoneCallAction: RequestPhoneCallAction,
) : ViewModel() {

    /**
     * Stays Loading until the first ride response arrives; the logging helper tags it
     * VehicleDetails.
     */
    private val mutableUiState: MutableStateFlow<VehicleDetailsState> = createLoggingStateFlow(
        VehicleDetailsState.Loading,
        viewModelScope,
        "VehicleDetails",
    )
    val uiState: StateFlow<VehicleDetailsState> = mutableUiState

    /**
     * Has no replay, so messages emitted while nothing collects are dropped.
     */
    private val mutableCallEvents = MutableSharedFlow<TextRef>()
    private var callRequestRunning = false
    val callEvents: Flow<TextRef> = mutableCallEvents

    init {
        viewModelScope.launch {
            rideObserver.observeRide(rideId).asFlow().collect {
                applyVehicleDetails(mutableUiState, it)
            }
        }
    }

    /**
     * Rebuilds the whole Ready state from the response and ignores the previous state, so every
     * field reflects the latest ride.
     */
    private fun applyVehicleDetails(
        state: MutableStateFlow<VehicleDetailsState>,
        response: ApiRideResponse
    ) = state.update {
        val requestCallVisible = response.driverCanBeCalled
        val vehicle = response.vehicle
        // A missing vehicle or image gives an empty URL rather than null.
        val shuttleImageURL = vehicle?.avatar?.versions?.medium?.url.orEmpty()
        val shuttleName = vehicle?.nickname
        // Example: manufacturer "A" with an empty model gives "A ", which is trimmed to "A"; no
        // vehicle gives null.
        val shuttleModel = vehicle?.run { "$manufacturer $model".trim() }
        val driverName = response.driver?.name
        val licenseplate = vehicle?.licensePlate
        val fuelType = vehicle?.fuelType
        val operatorInfo = vehicle?.operatorInfo

        // Enabled on every ride update unless a call request is still running.
        val requestCallButtonEnabled = !callRequestRunning

        VehicleDetailsState.Ready(
            requestCallVisible,
            requestCallButtonEnabled,
            shuttleImageURL,
            shuttleName,
            VehicleDetailsState.Ready.VehicleDetails(
                shuttleModel,
                driverName,
                licenseplate,
                fuelType,
                operatorInfo
            )
        )
    }

    /**
     * Changes only a Ready state; while Loading the change is dropped, and the next ride update
     * derives the flag from callRequestRunning.
     */
    private fun updateRequestCallButton(
        enabled: Boolean
    ) = mutableUiState.update {
        when (it) {
            is VehicleDetailsState.Ready -> it.copy(requestCallButtonEnabled = enabled)
            else -> it
        }
    }

    fun requestCall() {
        viewModelScope.launch {
            callRequestRunning = true
            updateRequestCallButton(enabled = false)
            // The flag is cleared as soon as the action returns, before the result is handled.
            when (val result = requestPhoneCallAction.request(rideId).also { callRequestRunning = false }) {
                is RequestPhoneCallAction.Result.Failure -> {
                    updateRequestCallButton(enabled = true)
                    mutableCallEvents.emit(result.errorMessage)
                }
                // Unavailable carries no text, so a fixed string resource is shown.
                Unavailable -> {
                    updateRequestCallButton(enabled = true)
                    mutableCallEvents.emit(TextRef.fromStringRes(StringRes.phone_call_unavailable))
                }
                is Rejected -> {
                    updateRequestCallButton(enabled = true)
                    // A rejection without a message re-enables the button with no event.
                    result.message?.let {
                        mutableCallEvents.emit(it)
                    }
                }
                else -> Unit
            }
        }
    }
}
