/*
 * Declares the view model contract that the fragment uses: a state stream, a stream of text
 * events, and a channel-click handler.
 */
package ride.updates.ui

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import text.TextRef

abstract class RideUpdatesViewModel2 : ViewModel() {
    abstract fun onChannelTypeClicked(channelType: RideUpdatesState.ReadyState.ChannelType)
    /**
     * Delegates directly to onChannelTypeClicked, so subclasses define what a toggle actually
     * does.
     */
    fun toggleChannel(channelType: RideUpdatesState.ReadyState.ChannelType) = onChannelTypeClicked(channelType)
    abstract val state: StateFlow<RideUpdatesState>
    abstract val uiEvents: Flow<TextRef>
}
