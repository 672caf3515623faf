/*
 * Hosts the ticket shop as a Compose screen. Its view model is built lazily from rideIdArg, so
 * that value must be set before the view model is first touched, as newInstance does. The
 * composable renders the view model's state and sends every CalriVikEvent through one handler.
 * That handler either calls a view model method directly or first opens a date, time or options
 * picker and passes the result on. A separate observer mirrors the loading flow onto the
 * navigator's loading indicator.
 */
package calrivik

import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.booking.state.PaymentDestination as NoOptionsDestination
import app.compose.createFragmentComposeView
import app.navigation.navigator
import extensions.ArgumentProperty as ObservableValue
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import com.dormeria.ui.screens.Dismissible
import com.dormeria.ui.utils.defaultSelectionMillis
import com.dormeria.ui.utils.showDatePicker
import dialogs.observe
import resources.R
import text.TextRef

/**
 * Fragment hosting the ticket shop screen.
 */
class CalriVikFragment : Fragment(), Dismissible {

    private val rideIdDelegate = ObservableValue<String?>()

    internal var rideIdArg: String? by rideIdDelegate

    /**
     * The factory lambda runs only when viewModel is first accessed and reads rideIdArg at that
     * moment; a view model that already exists keeps the ride id it was built with.
     */
    private val viewModel: CalriVikViewModel2 by viewModels { CalriVikViewModelFactory(rideIdArg) }

    /**
     * Returns true after forwarding the back press to the view model.
     */
    override fun isDismissible(): Boolean {
        viewModel.onBack()
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = createFragmentComposeView {

        val state by viewModel.observeState().collectAsStateWithLifecycle()

        // remember without keys builds this lambda once, so recompositions hand CalriVikContent
        // the same handler instance.
        val onEvent: (CalriVikEvent) -> Unit = remember {
            {
                when (it) {
                    is CalriVikEvent.ShowFragment -> viewModel.showFragment(it.uiRef, this)
                    is CalriVikEvent.PickDate -> {
                        // The date picker opens on the event's initialDate, or on
                        // defaultSelectionMillis() when that is null. The chosen millis go to
                        // setDate under the event's id and type.
                        val defaultMillis =
                            it.initialDate?.toEpochMilli() ?: defaultSelectionMillis()
                        parentFragmentManager.showDatePicker(
                            selection = defaultMillis,
                            dateValidator = it.dateValidator
                        ) { millis -> viewModel.setDate(it.id, millis, it.type) }
                    }
                    is CalriVikEvent.PickTime -> {
                        // The clock face follows the device's 12- or 24-hour setting. A null
                        // initialTime opens the picker at 0:00, with the pair's first value as the
                        // hour and its second as the minute.
                        val is24Hours = DateFormat.is24HourFormat(requireContext())
                        val picker = MaterialTimePicker.Builder()
                            .setTimeFormat(if (is24Hours) TimeFormat.CLOCK_24H else TimeFormat.CLOCK_12H)
                            .setHour(it.initialTime?.first ?: 0)
                            .setMinute(it.initialTime?.second ?: 0)
                            .setInputMode(MaterialTimePicker.INPUT_MODE_CLOCK)
                            .build()
                        // Only the positive button writes a value, using the picker's hour and
                        // minute at click time; cancelling leaves the option unchanged.
                        picker.addOnPositiveButtonClickListener { _ ->
                            viewModel.setTime(it.id, picker.hour, picker.minute, it.type)
                        }
                        picker.show(childFragmentManager, null)
                    }
                    is CalriVikEvent.ShowOptions -> {
                        // An empty option list navigates to NoOptionsDestination instead of
                        // showing an empty dialog.
                        if (it.options.isEmpty()) {
                            navigator.navigateForward(NoOptionsDestination)
                        } else {
                            createDialog(
                                title = TextRef.fromResource(R.string.ticket_shop_options_title),
                                items = it.options
                            )
                        }
                    }
                    is CalriVikEvent.SetValue -> viewModel.setValue(it.id, it.value, it.type)
                    is CalriVikEvent.SelectPaymentMethod -> viewModel.selectPaymentMethod(it.paymentMethodId)
                    CalriVikEvent.Back -> viewModel.onBack()
                }
            }
        }

        CalriVikContent(
            state = state,
            onEvent = onEvent,
            title = viewModel.observeTitle()
        )
    }

    /**
     * Each emitted loading value shows or hides the navigator's loading indicator.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The flag comes after a purchase (true) or on back (false); either closes the shop.
        observe(viewModel.observeLoading()) { isLoading ->
            if (isLoading) navigator.showLoading() else navigator.hideLoading()
        }
    }
}
