/*
 * Shows an editable passenger list and hands the final list back to the screen that opened it. The
 * fragment passes its ride type, starting passengers and constraints to SylaVoViewModel through a
 * factory. Taps on the list, FAB, done item and back go to the view model. The fragment reacts to
 * the view model's observables by updating the list, menu and progress bar, by navigating, or by
 * opening a passenger dialog. A passenger picked in that dialog comes back through a fragment
 * result listener, and the finished list leaves through setFragmentResult before the fragment
 * navigates back.
 */
package app.sylavo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import app.analytics.OptionPassengerAddFabTap
import app.analytics.OptionPassengerBackCtaTap
import app.analytics.RideAdditionalPsgOverviewAdd
import app.analytics.RideAdditionalPsgOverviewBack
import app.analytics.RideAdditionalRsgConfirm
import app.booking.passenger.PassengerAction
import app.booking.passenger.PassengerDialogFragment
import app.booking.state.ReferralsPrompt
import app.logging.Logger
import app.logging.Severity
import app.message.MessageFragment
import app.navigation.navigator
import app.tracking.AnalyticsFacade
import com.dormeria.domain.ride.models.Passenger
import com.dormeria.domain.ride.models.creation.BookingConstraints
import com.dormeria.lib.passenger.options.databinding.FragmentSylaVoBinding
import com.dormeria.ui.screens.BaseBindingFragment
import com.dormeria.ui.screens.Dismissible
import dialogs.observe
import extensions.ArgumentProperty
import extensions.setVisible
import app.ui.insets.EdgeToEdgeHelper
import app.ui.insets.FitParams

class SylaVoFragment : BaseBindingFragment<FragmentSylaVoBinding>(), Dismissible {
    override val viewBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSylaVoBinding =
        FragmentSylaVoBinding::inflate

    internal var type: RideType by ArgumentProperty()

    /**
     * list of passengers provided on startup
     */
    internal var initialPassengers: List<Passenger> by ArgumentProperty()

    /**
     * Contains information about the booking.
     */
    internal var constraints: BookingConstraints by ArgumentProperty()

    /**
     * Created lazily on first access, so type, constraints and initialPassengers must already be
     * set by then. The factory is only used when no stored instance exists.
     */
    private val viewModel by viewModels<SylaVoViewModel> {
        SylaVoViewModelFactory(type, constraints, initialPassengers)
    }

    /**
     * Item click events go straight to the view model. The adapter is attached to the RecyclerView
     * in setupWindowInsets.
     */
    private val adapter = PassengerListAdapter { event -> viewModel.onItemSelected(event) }

    /**
     * Looked up on each access, not cached. It relies on the toolbar menu already holding
     * R.id.done, which is inflated from R.menu.passenger_options in the toolbar getter.
     */
    private val doneMenuItem: MenuItem
        get() = binding.appBar.toolbarInclude.toolbar.menu.findItem(R.id.done)

    override val toolbar: Toolbar get() = binding.appBar.toolbarInclude.toolbar.apply {
        setTitle(getString(R.string.passenger_header))
        inflateMenu(R.menu.passenger_options)
    }

    /**
     * Logs a back event chosen by ride type, then lets the view model decide what happens next.
     * Returns true on every call.
     */
    override fun isDismissible(): Boolean {
        when (type) {
            is RideType.Ride -> {
                AnalyticsFacade.logEvent(RideAdditionalPsgOverviewBack)
            }
            else -> {
                AnalyticsFacade.logEvent(OptionPassengerBackCtaTap)
            }
        }
        viewModel.onBackClicked()
        return true
    }

    /**
     * Insets setup also attaches the adapter, so it runs before observing. That way the first
     * items emitted reach an attached list.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupWindowInsets(view)
        bindListeners()
        viewModel.observeViewModel()
    }

    private fun bindListeners() {
        // The FAB only logs and calls onDoneClicked. What that does is left to the view model,
        // which also controls the FAB's visibility.
        binding.fab.setOnClickListener {
            when (type) {
                is RideType.Ride -> {
                    AnalyticsFacade.logEvent(RideAdditionalPsgOverviewAdd)
                }
                else -> {
                    AnalyticsFacade.logEvent(OptionPassengerAddFabTap)
                }
            }
            viewModel.onDoneClicked()
        }
        // Only Ride types log the confirm event. The listener's handled flag is whatever the base
        // onOptionsItemSelected returns.
        doneMenuItem.setOnMenuItemClickListener { item ->
            if (type is RideType.Ride) {
                AnalyticsFacade.logEvent(RideAdditionalRsgConfirm)
            }
            viewModel.onMenuItemClicked(this)
            super.onOptionsItemSelected(item)
        }
    }

    /** Observes the view model for state changes */
    private fun SylaVoViewModel.observeViewModel() {
        observe(itemsFlow) { items -> adapter.submitItems(items) }
        observe(fabVisibility) { binding.fab.setVisible(it) }
        observe(selectionFlow) { showPassengerSelection(it) }
        observe(snackbarFlow) { showSnackbar(it) }
        observe(dialogTextFlow) { dialogText -> navigator.navigate(MessageFragment.factory.create(dialogText)) }
        // The list is set as the fragment result before navigateBack, so the caller can receive it
        // when this screen closes.
        observe(passengersFlow) { passengers ->
            setPassengersResult(passengers)
            navigator.navigateBack()
        }
        observe(refreshEvents) { navigator.navigateBack() }
        // An empty Optional hides the done item. A present one shows it and sets its title,
        // resolved against the current context.
        observe(menuTitleFlow) { menuTitle ->
            val hasTitle = menuTitle.isPresent
            doneMenuItem.isVisible = hasTitle
            menuTitle.ifPresent {
                doneMenuItem.title = it.resolve(requireContext())
            }
        }
        // While loading, the progress bar is shown and the done item is disabled, which blocks
        // another confirm until loading ends.
        observe(loadingFlow) {
            binding.appBar.appProgressBar.setVisible(it)
            doneMenuItem.isEnabled = !it
        }
        // Replaces this screen with the referrals prompt rather than going back.
        observe(closeEvents) { navigator.navigateReplace(ReferralsPrompt) }
    }

    /** Applies the window insets to the correct ui elements */
    private fun setupWindowInsets(view: View) = with(EdgeToEdgeHelper(requireActivity().window)) {
        // The app bar takes the top inset, and the list and bottom space take the bottom inset.
        // commit applies the fits registered above.
        fit(binding.appBar.appBarLayout) { FitParams.Top }
        fit(binding.recyclerView) { FitParams.Bottom }
        fit(binding.bottomSpace) { FitParams.Bottom }
        commit()

        // Attaching the adapter and making the accessibility announcement also live here, so this
        // runs once per created view.
        binding.recyclerView.adapter = adapter
        view.announceForAccessibility(getString(R.string.passenger_header))
    }

    private fun setPassengersResult(passengers: List<Passenger>) {
        // Keyed by RESULT_KEY, with the list stored under PASSENGERS_RESULT. A receiver must read
        // it with those same keys.
        setFragmentResult(RESULT_KEY, bundleOf(PASSENGERS_RESULT to passengers))
    }

    private fun showPassengerSelection(action: PassengerAction) {
        // The listener is registered before the dialog is shown, so the answer isn't missed. A
        // later call replaces any earlier listener for CHILD_RESULT_KEY, and the action captured
        // in this call decides whether the result adds or edits.
        setFragmentResultListener(CHILD_RESULT_KEY) { _, bundle ->
            when (val serializable = bundle.getSerializable(PASSENGER_RESULT)) {
                is Passenger -> {
                    // Add passes the passenger to addPassenger. Edit replaces the entry at the
                    // index the dialog was opened for.
                    when (action) {
                        is PassengerAction.Add -> viewModel.addPassenger(serializable)
                        is PassengerAction.Edit -> viewModel.replacePassenger(action.index, serializable)
                    }
                }
                else -> if (Logger.isLoggable(Severity.ERROR)) {
                    // Any other value, including a missing one, is ignored and only logged when
                    // error logging is enabled.
                    Logger.logError(
                        "SylaVoFragment",
                        "Invalid type of serializable: ${serializable?.javaClass?.simpleName}",
                        null,
                    )
                }
            }
        }
        // The dialog receives the same action and ride type. It is shown on the parent fragment's
        // child manager under the tag passenger-selection.
        PassengerDialogFragment.newInstance(action, type)
            .show(requireParentFragment().childFragmentManager, "passenger-selection")
    }
}

/**
 * RESULT_KEY and PASSENGERS_RESULT carry the outgoing list. CHILD_RESULT_KEY and PASSENGER_RESULT
 * carry the single passenger coming back from the dialog.
 */
private const val RESULT_KEY = "passenger-options-bundle"
private const val PASSENGERS_RESULT = "passenger-options-passengers"
private const val CHILD_RESULT_KEY = "passenger-selection-bundle"
private const val PASSENGER_RESULT = "passenger-selection-passenger"
