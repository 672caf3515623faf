/*
 * Hosts the user tickets screen as a Compose view inside a fragment, drawing the view model's
 * state with lifecycle awareness. Each UI event is routed either to a view model call or to
 * navigation. onViewCreated separately ties every emission of refreshes to navigator.back.
 */
package feature.usertickets.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.booking.state.CalriVik
import app.compose.createFragmentComposeView
import app.navigation.navigator
import app.usertickets.ui.UserTicketsViewModel
import app.usertickets.ui.UserTicketsViewModelFactory
import com.dormeria.ui.screens.Dismissible
import dialogs.observeFlow
import feature.usertickets.ui.VoucherAction as BookingEffect
import feature.usertickets.ui.VoucherEvent as CreditsViewAction

internal class UserTicketsFragment : Fragment(), Dismissible {

    private val viewModel by viewModels<UserTicketsViewModel> { UserTicketsViewModelFactory }

    /**
     * Forwards the back press to the view model and returns true in every case, with no condition
     * checked here.
     */
    override fun isDismissible(): Boolean
        {
            viewModel.onBackPressed()
            return true
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        createFragmentComposeView {
            val state by viewModel.state.collectAsStateWithLifecycle()
            // With no keys, remember keeps one lambda instance across recompositions, so
            // UserTicketsContent receives a stable callback.
            val onEvent: (BookingEffect) -> Unit = remember {
                { event ->
                    when (event) {
                        BookingEffect.ActionClick -> {
                            navigator.navigate(CalriVik(null))
                        }

                        BookingEffect.Back -> {
                            viewModel.onBackPressed()
                        }

                        is BookingEffect.VoucherClick -> {
                            viewModel.selectVoucher(event.voucher)
                        }

                        // Closing the sheet clears the voucher chosen through VoucherClick.
                        BookingEffect.SheetDismissed -> {
                            viewModel.deselectVoucher()
                        }
                    }
                }
            }
            val onAction: (CreditsViewAction) -> Unit = remember {
                { action ->
                    when (action) {
                        CreditsViewAction.Refresh -> {
                            viewModel.refresh()
                        }
                    }
                }
            }
            // The import aliases swap names: the BookingEffect handler is passed as onClick and
            // the CreditsViewAction handler as onEvent.
            UserTicketsContent(
                state = state,
                errors = viewModel.navigationEvents,
                onClick = onEvent,
                onEvent = onAction,
            )
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every emission of refreshes navigates back, independent of the Refresh action wired
        // above.
        observeFlow(viewModel.refreshes) {
            navigator.back()
        }
    }

}
