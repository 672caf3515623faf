/*
 * Shows the series detail screen in Compose, rendering the view model's state and turning back and
 * ride taps into navigation.
 */
package app.elrabex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.booking.state.StatusDestination
import app.compose.createFragmentComposeView
import app.navigation.getNavigator
import extensions.ArgumentProperty

/**
 * Hosts the series detail screen; newInstance sets the series id.
 */
class ElraBexFragment : Fragment() {

    /**
     * The view model factory reads this, so newInstance must set it before the view model is first
     * used.
     */
    private var eldeZoId by ArgumentProperty<String>()

    /**
     * Created lazily on first access in onCreateView and kept across configuration changes, so the
     * factory reads the id once.
     */
    private val viewModel: ElraBexViewModel by viewModels { ElraBexViewModelFactory(eldeZoId) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = createFragmentComposeView {
        val viewState by viewModel.state.collectAsStateWithLifecycle()
        // remember keeps one callback across recompositions, so showScreen is not handed a new
        // lambda each time.
        showScreen(
            viewState = viewState,
            onClick = remember { { event: BookingSeriesDetailEvent -> onEvent(event) } },
        )
    }

    private fun onEvent(event: BookingSeriesDetailEvent) {
        when (event) {
            // A ride tap opens that ride's status screen.
            BookingSeriesDetailEvent.Back -> getNavigator().onBackPressed()
            is BookingSeriesDetailEvent.RideClick -> getNavigator().navigate(StatusDestination(event.rideId, true))
        }
    }

    companion object {
        fun newInstance(eldeZoId: String): ElraBexFragment {
            val fragment = ElraBexFragment()
            fragment.eldeZoId = eldeZoId
            return fragment
        }
    }
}
