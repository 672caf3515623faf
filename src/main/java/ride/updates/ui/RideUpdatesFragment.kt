/*
 * Hosts a Compose screen for ride update delivery channels. The view model's state flow and its
 * uiEvents flow go into RideUpdatesContent, and user clicks come back through onEvent. A back
 * press logs an analytics event and then navigates back. A channel click logs an on or off event
 * based on the clicked item's current checked value, then hands the item to the view model to
 * toggle.
 */
package ride.updates.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.analytics.RideUpdatesBackCtaTap
import app.analytics.RideUpdatesEmailToggleOff
import app.analytics.RideUpdatesEmailToggleOn
import app.analytics.RideUpdatesSmsToggleOff
import app.analytics.RideUpdatesSmsToggleOn
import app.compose.createFragmentComposeView
import app.navigation.getNavigator
import app.tracking.AnalyticsFacade
import channel.DeliveryChannel
import ride.updates.di.RideUpdatesViewModelFactory

class RideUpdatesFragment : Fragment() {
    /**
     * The view model comes from RideUpdatesViewModelFactory, so the concrete subclass of the
     * abstract RideUpdatesViewModel2 is chosen there.
     */
    private val viewModel: RideUpdatesViewModel2 by viewModels { RideUpdatesViewModelFactory }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = createFragmentComposeView {
        // The flow is collected only while the fragment's lifecycle is at least STARTED, and each
        // new emission recomposes the content.
        val uiState by viewModel.state.collectAsStateWithLifecycle()
        RideUpdatesContent(
            state = uiState,
            onClick = remember { { event: Event -> onEvent(event) } },
            errors = viewModel.uiEvents,
        )
    }

    private fun onEvent(event: Event) {
        when (event) {
            Event.BackPressed -> {
                AnalyticsFacade.logEvent(RideUpdatesBackCtaTap)
                getNavigator().onBackPressed()
            }

            is Event.ChannelTypeClicked -> {
                // The event carries an immutable ChannelType snapshot, so the analytics call sees
                // the checked value from before the toggle.
                showConsentMessage(channelType = event.channelType)
                viewModel.toggleChannel(event.channelType)
            }
        }
    }

    // Logs the toggle direction; the channel's current checked state is about to be flipped.
    private fun showConsentMessage(channelType: RideUpdatesState.ReadyState.ChannelType) {
        // The when has no else branch, so a channel type other than SMS or EMAIL logs nothing. For
        // example, an SMS item with isChecked true logs RideUpdatesSmsToggleOff.
        when {
            channelType.type == DeliveryChannel.SMS && channelType.isChecked -> {
                AnalyticsFacade.logEvent(RideUpdatesSmsToggleOff)
            }

            channelType.type == DeliveryChannel.SMS && !channelType.isChecked -> {
                AnalyticsFacade.logEvent(RideUpdatesSmsToggleOn)
            }

            channelType.type == DeliveryChannel.EMAIL && channelType.isChecked -> {
                AnalyticsFacade.logEvent(RideUpdatesEmailToggleOff)
            }

            channelType.type == DeliveryChannel.EMAIL && !channelType.isChecked -> {
                AnalyticsFacade.logEvent(RideUpdatesEmailToggleOn)
            }
        }
    }
}
