/*
 * Hosts the ride home screen: a map with map, button and bottom sheet layers, plus one-off events
 * from MainViewModel. The view model is built lazily from startData, which must be set before
 * viewModel or actionsViewModel is first read. Events become snackbars, dialogs, navigation and
 * message screens. Dialog buttons and dismissals route a ReminderType to a MainViewModel call.
 */
package app.map2

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.analytics.BookingMissedOfferTime
import app.analytics.MissedOfferScreen
import app.analytics.NoVehicleDialogScreen
import app.analytics.RideCancelNoVehicle
import app.action.ValueHolder as Consumable
import app.booking.state.StatusDestination
import extensions.ArgumentProperty as ObservableValue
import app.ui.insets.EdgeToEdgeHelper
import app.ui.insets.FitParams
import app.message.MessageFragment
import app.navigation.navigator
import app.ride.home.MainViewModel
import app.ride.home.RideHomeScreen
import app.tracking.logEvent
import app.di.Dialog2
import app.di.ReminderType
import app.di.SolroLioViewModelFactory
import app.di.StartData
import com.dormeria.feature.ride.creation.databinding.FragmentSolroLioBinding
import com.dormeria.ui.screens.BaseBindingFragment
import com.dormeria.ui.screens.Dismissible
import com.dormeria.ui.utils.setupMapView
import dialogs.observe
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class SolroLioFragment : BaseBindingFragment<FragmentSolroLioBinding>(), Dismissible {

    /**
     * Tracks the shown dialog so a newer dialog event or onDestroy can dismiss it.
     */
    private var currentDialog: Dialog? = null

    /**
     * Set by SolroLioFactory right after construction and read once by the viewModel lazy block.
     */
    internal var startData: StartData? by ObservableValue<StartData?>()

    override val viewBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSolroLioBinding =
        FragmentSolroLioBinding::inflate

    /**
     * Reading viewModel needs startData to be set first. The lazy block runs only once per
     * instance; startData stays in the arguments, so a recreated fragment can read it again.
     */
    private val viewModel: RideHomeScreen by lazy {
        // The start data is only handed over once, to create the view model.
        val initialStartData = checkNotNull(startData) { "start data has been cleared" }
        val factory = SolroLioViewModelFactory(initialStartData)
        // ViewModelProvider keeps the instance in this fragment's store, so the factory and its
        // start data are used only when no RideHomeScreen exists there yet.
        ViewModelProvider(this, factory).get(RideHomeScreen::class.java)
    }

    private val actionsViewModel: MainViewModel by lazy { viewModel.mainViewModel }

    override fun isDismissible(): Boolean {
        actionsViewModel.refresh2()
        return true
    }

    override fun onDestroy() {
        // Dismissing here keeps the dialog from outliving the fragment; its dismiss listener still
        // consumes the holder.
        currentDialog?.dismiss()
        currentDialog = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(EdgeToEdgeHelper(requireActivity().window)) {
            binding.topInsetSpace.fit { FitParams.Top }
            binding.dynamicBottomSheet.fit { FitParams.Bottom }
            commit()
        }

        binding.mapView.setupMapView(savedInstanceState, viewLifecycleOwner.lifecycle) { map ->
            val layers: List<MapControls> = listOf(
                MapController(this, viewModel.mapViewModel, map),
                MapControlsPresenter(this, viewModel.buttonsViewModel),
                BottomSheetLayer(this, viewModel.bottomSheetViewModel),
            )
            // Every layer gets onStop first, then the fragment's event observers start, then each
            // layer observes its view model and finally binds clicks.
            layers.forEach(MapControls::onStop)
            observeEvents(actionsViewModel)
            layers.forEach(MapControls::observeViewModel)
            layers.forEach(MapControls::bindClicks)
        }
    }

    private fun observeEvents(actionsViewModel: MainViewModel) {
        // consume is passed as onConsumed, so the message is consumed when the snackbar calls back
        // rather than on arrival.
        actionsViewModel.snackbarMessages.observe { consumable ->
            showSnackbar(
                message = consumable.value,
                anchor = binding.snackbarAnchor,
                insetAnchor = binding.snackbarAnchor,
                onConsumed = consumable::consume,
                animate = false,
                maxLines = 5,
            )
        }

        // The previous dialog is dismissed first, keeping one on screen at a time.
        actionsViewModel
            .observeEldeZo()
            .observe { holder ->
                currentDialog?.dismiss()

                // show runs before the assignment, so currentDialog only ever holds a dialog that
                // was shown.
                currentDialog = holder.buildDialog().apply { show() }
            }

        // StatusDestination values navigate forward; any other value goes to navigateBack, and the
        // result is consumed only afterwards.
        actionsViewModel.observeResult().observe { consumable ->
            when (val destination = consumable.value) {
                is StatusDestination -> navigator.navigateTo(destination)
                else -> navigator.navigateBack(destination)
            }

            consumable.consume()
        }

        actionsViewModel.dismissals.observe {
            navigator.navigateUp()
        }

        // Analytics are logged for every note with an event; a message screen opens only when the
        // note has a message.
        actionsViewModel.cancellations().observe { cancellationNote ->
            cancellationNote.analyticsEvent?.logEvent()

            val message = cancellationNote.message
            if (message != null) {
                // Only the two known cancellation events map to a screen event; any other passes a
                // null listener.
                val screenEvent =
                    when (cancellationNote.analyticsEvent) {
                        BookingMissedOfferTime -> MissedOfferScreen
                        RideCancelNoVehicle -> NoVehicleDialogScreen
                        else -> null
                    }
                navigator.showFragment(
                    fragment = MessageFragment.factory.create(
                        message = message,
                        publicTransportUri = cancellationNote.publicTransportUri,
                        listener = screenEvent,
                    ),
                )
            }
        }
    }

    /**
     * BasicDialog sets an optional title and message, CustomViewDialog a layout. A button logs
     * analytics and handles its ReminderType only when it has a click event.
     */
    private fun Consumable<Dialog2<ReminderType>>.buildDialog(): Dialog {
        val config = value
        return MaterialAlertDialogBuilder(requireContext()).apply {
            when (config) {
                is Dialog2.BasicDialog -> {
                    config.title?.let { setTitle(it.resolve(context)) }
                    config.message?.let { setMessage(it.resolve(context)) }
                }
                is Dialog2.CustomViewDialog -> setView(config.layout)
            }

            config.positiveButton?.let { button ->
                setPositiveButton(button.text.resolve(context)) { _, _ ->
                    button.clickEvent?.let { clickEvent ->
                        button.analyticsEvent.logEvent()
                        handleReminder(clickEvent)
                    }
                }
            }
            config.negativeButton?.let { button ->
                setNegativeButton(button.text.resolve(context)) { _, _ ->
                    button.clickEvent?.let { clickEvent ->
                        button.analyticsEvent.logEvent()
                        handleReminder(clickEvent)
                    }
                }
            }
            // Fires on every dismissal, including after a button click or when a newer dialog or
            // onDestroy dismisses it, so dismissEvent can follow a click event.
            setOnDismissListener {
                config.dismissEvent?.let { handleReminder(it) }

                consume()
            }
            // Back presses and outside touches cannot close the dialog, so it ends only through
            // its buttons or code.
            setCancelable(false)
        }.create()
    }

    private fun handleReminder(reminderType: ReminderType) {
        // Each listed ReminderType maps to exactly one MainViewModel call.
        when (reminderType) {
            ReminderType.ACCEPT_TICKET_REMINDER ->
                actionsViewModel.onDismiss()

            ReminderType.REJECT_TICKET_REMINDER ->
                actionsViewModel.onRetry()

            ReminderType.CONFIRM_PAYMENT_METHOD_REMINDER ->
                actionsViewModel.stop()

            ReminderType.REJECT_PAYMENT_METHOD_REMINDER ->
                actionsViewModel.start()
        }
    }
}
