/*
 * Shows a ride's vehicle and driver in Compose, keyed by a ride id held in the fragment. The view
 * model is created from that id, and its uiState is collected with lifecycle awareness. callEvents
 * is passed on as the notification stream. Closing navigates back, and the call button invokes
 * requestCall.
 */
package vehicle.details.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.compose.createFragmentComposeView
import app.navigation.navigator
import extensions.ArgumentProperty
import vehicledetails.VehicleDetailsViewModel
import vehicledetails.VehicleDetailsViewModelFactory

/**
 * The vehicle and driver of a ride, with the button that asks the backend to call the driver.
 */
class VehicleDetailsFragment : Fragment() {

    companion object {
        fun newInstance(rideId: String) = VehicleDetailsFragment().apply { rideIdArg = rideId }
    }

    /**
     * Set only through newInstance; the view model factory reads it lazily when viewModel is first
     * accessed.
     */
    private var rideIdArg: String by ArgumentProperty()

    private val viewModel: VehicleDetailsViewModel by viewModels { VehicleDetailsViewModelFactory(rideIdArg) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = createFragmentComposeView {
        val state by viewModel.uiState.collectAsStateWithLifecycle()
        VehicleDetailsContent(
            state = state,
            notifications = viewModel.callEvents,
            onCloseButton = { navigator().goBack() },
            onClickRequestCallButton = viewModel::requestCall,
        )
    }
}
