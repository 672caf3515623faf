/*
 * Backs the ride-updates notification settings view. On creation it loads the provider's available
 * delivery channels and publishes them all unchecked as a ReadyState, then fetches the user's
 * enabled channels and marks those as checked. A click toggles one channel, sends the resulting
 * full enabled list to the update action and commits the toggle to state only when that succeeds.
 * Each of the three failure paths logs at WARN and emits a one-off TextRef on uiEvents, falling
 * back to the generic error string. The loaders and the click handler share mutableState, and
 * clicks are serialized by a mutex.
 */
package ride.updates.ui

import androidx.lifecycle.viewModelScope
import app.logging.Logger
import app.logging.Severity
import app.providers.ProviderNotificationsSource
import app.util.createLoggingStateFlow
import channel.DeliveryChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import notifications.GetEnabledNotificationsAction
import notifications.UpdateUserNotificationsAction
import notifications2.UserNotificationSettings
import resources.StringRes
import ride.updates.ui.RideUpdatesState.LoadingState
import ride.updates.ui.RideUpdatesState.ReadyState
import ride.updates.ui.RideUpdatesState.ReadyState.ChannelType
import text.TextRef

class DefaultRideUpdatesViewModel(
    private val getAvailableProviderNotificationsAction: ProviderNotificationsSource,
    private val getEnabledNotificationsAction: GetEnabledNotificationsAction,
    private val updateUserNotificationsAction: UpdateUserNotificationsAction,
) : RideUpdatesViewModel2() {

    private val mutableState = createLoggingStateFlow<RideUpdatesState>(
        LoadingState,
        viewModelScope,
        "RideUpdates",
    )
    override val state: StateFlow<RideUpdatesState> = mutableState

    /**
     * The unbounded extra buffer means emit never suspends on slow collectors; with no replay,
     * events emitted while nothing is collecting are not kept.
     */
    private val mutableUiEvents = MutableSharedFlow<TextRef>(extraBufferCapacity = Int.MAX_VALUE)
    override val uiEvents: Flow<TextRef> = mutableUiEvents

    /**
     * Makes each toggle read the state the previous toggle committed; without it two quick clicks
     * could start from the same list and one change would be lost.
     */
    private val channelUpdateMutex = Mutex()

    init {
        // Loading starts as soon as the view model is constructed.
        loadAvailableNotificationChannelTypes()
    }

    // Pairs every channel with whether it is among the enabled ones.
    private fun mapChannelTypes(
        allTypes: List<DeliveryChannel>,
        enabledTypes: List<DeliveryChannel>
    ): List<ChannelType> =
        allTypes.map { ChannelType(it, enabledTypes.contains(it)) }

    private fun loadAvailableNotificationChannelTypes() {
        viewModelScope.launch {
            when (val result = getAvailableProviderNotificationsAction()) {
                is ProviderNotificationsSource.ProviderNotificationsResult.Success -> {
                    // An empty enabled list leaves every channel unchecked, so channels A and B
                    // become (A,false),(B,false) until the second load marks them.
                    val channelTypes =
                        mapChannelTypes(result.availableProviderNotificationsList, emptyList())
                    mutableState.update { ReadyState(channelTypes) }
                    // Runs after ReadyState is set because the next loader reads the channel list
                    // back from mutableState.
                    loadSelectedNotificationChannelTypes()
                }

                is ProviderNotificationsSource.ProviderNotificationsResult.Error -> {
                    if (Logger.isLoggable(Severity.WARN)) {
                        Logger.warn("RideUpdates", "Failed to collect available provider notification settings", null)
                    }
                    mutableUiEvents.emit(
                        result.errorMessage ?: TextRef.fromResource(StringRes.errorGeneric)
                    )
                }
            }
        }
    }

    private suspend fun loadSelectedNotificationChannelTypes() {
        val currentState = mutableState.value
        if (currentState !is ReadyState) {
            // Throws IllegalStateException only while still LoadingState; any other non-ready
            // state simply returns.
            check(currentState != LoadingState) { "Unexpected state $currentState" }
            return
        }
        when (val result = getEnabledNotificationsAction()) {
            is GetEnabledNotificationsAction.Result.Error -> {
                if (Logger.isLoggable(Severity.WARN)) {
                    Logger.warn("RideUpdates", "Failed to collect user notification settings", null)
                }
                mutableUiEvents.emit(
                    result.errorMessage ?: TextRef.fromResource(StringRes.errorGeneric)
                )
            }

            is GetEnabledNotificationsAction.Result.Success -> {
                // Keeps the current channel order and types but replaces every checked flag with
                // membership in enabledChannels; on the error branch the all-unchecked list stays.
                val mappedChannelTypes = mapChannelTypes(
                    currentState.channelTypes.map { it.type },
                    result.enabledChannels
                )
                mutableState.update { ReadyState(mappedChannelTypes) }
            }
        }
    }

    override fun onChannelTypeClicked(channelType: ChannelType) {
        viewModelScope.launch { channelUpdateMutex.withLock {
            val currentState = state.value
            // Returning from launch also exits withLock, so the mutex is released.
            if (currentState !is ReadyState) return@launch
            val updatedChannelTypes = currentState
                .channelTypes
                .map {
                    // Flags [false,true] with the first channel clicked become [true,true], so
                    // both types are sent as enabled.
                    if (it.type == channelType.type) {
                        it.copy(checked = !it.checked)
                    } else {
                        it
                    }
                }
            // The whole enabled set is sent, not just the changed channel.
            val updatedEnabledChannels = updatedChannelTypes
                .mapNotNull { if (it.checked) it.type else null }
            when (val result =
                updateUserNotificationsAction.execute(UserNotificationSettings(updatedEnabledChannels))) {
                is UpdateUserNotificationsAction.Result.Error -> {
                    if (Logger.isLoggable(Severity.WARN)) {
                        Logger.warn("RideUpdates", "Failed to update user notification settings", null)
                    }
                    mutableUiEvents.emit(
                        result.errorMessage ?: TextRef.fromResource(StringRes.errorGeneric)
                    )
                }

                UpdateUserNotificationsAction.Result.Success -> {
                    // State changes only after success, so on error the clicked channel keeps its
                    // previous checked value.
                    mutableState.update { ReadyState(updatedChannelTypes) }
                }
            }
        } }
    }
}
