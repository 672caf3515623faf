/*
 * Connects the time-selection sheet's views to a LoungeViewModel. bindViews attaches the
 * done-button and chip listeners, which push user input into the view model. bindSheet subscribes
 * to the view model's streams to update the chips, the done button, the message and a Compose
 * section. It also opens the time, date and series-dates pickers whenever their streams emit.
 * Choices made in those pickers flow back through setPickupTime, setPickupDate and setRideIds. All
 * subscriptions are added to the caller's CompositeDisposable, so they live as long as the caller
 * keeps it.
 */
package app.datepicker

import android.text.format.DateFormat
import android.view.View
import android.widget.TextView
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rxjava3.subscribeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import solrolio.R
import app.map2.SolroLioFragment
import app.rx.forEach
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.ride3.EldeZoContent as LoungeDetails
import app.ride3.LoungeViewModel
import com.google.android.material.chip.ChipGroup
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.MaterialTimePicker.INPUT_MODE_CLOCK
import com.google.android.material.timepicker.TimeFormat
import com.dormeria.domain.ride.models.Lounge
import com.dormeria.ui.utils.showDatePicker
import app.compose.setScreenContent as setAppContent
import optional.orNull
import extensions.gone
import androidx.core.view.isVisible
import extensions.setTextRef
import extensions.visible
import java.time.Instant
import java.util.Optional

fun bindViews(view: View, viewModel: LoungeViewModel) {
    view.findViewById<View>(R.id.doneButton).setOnClickListener {
        onDoneClicked(viewModel)
    }
    view.findViewById<ChipGroup>(R.id.loungeGroup).setOnCheckedChangeListener { group, checkedId ->
        onLoungeChecked(viewModel, group, checkedId)
    }
}

fun bindSheet(
    viewModel: LoungeViewModel,
    fragment: SolroLioFragment,
    view: View,
    disposables: CompositeDisposable
) {
    val timePickerChipGroup = view.findViewById<ChipGroup>(R.id.loungeGroup)
    val doneButton = view.findViewById<View>(R.id.doneButton)
    val messageView = view.findViewById<TextView>(R.id.message)
    val timeSelection = view.findViewById<ComposeView>(R.id.time_selection)

    // The three streams are read as state with initial values, two empty strings and an empty
    // Optional, so the section renders before the first emission. Each click event is mapped to
    // exactly one view model call.
    timeSelection.setAppContent {
        val subText by viewModel.subText.subscribeAsState("")
        val userEnabled by viewModel.userEnabled.subscribeAsState("")
        val details by viewModel.loungeDetails.subscribeAsState(Optional.empty<LoungeDetails>())
        PrebookingTimeSelectionContent(
            timeText = subText,
            dateText = userEnabled,
            lounge = details.orNull(),
            onClick = {
                when (it) {
                    BookingSheetEvent.DateClicked -> viewModel.refreshLounge()
                    is BookingSheetEvent.SeriesDatesSelectionClicked -> viewModel.enterLounge()
                    is BookingSheetEvent.SeriesEnabled -> viewModel.setLoungeOpen(it.enabled)
                    BookingSheetEvent.TimeClicked -> viewModel.clearLounge()
                }
            }
        )
    }

    // Clearing first removes any stale check before the emitted lounge's chip is checked. Arrival
    // maps to arrivalChip and Departure maps to departureChip.
    forEach(viewModel.lounge, disposables) { value ->
        timePickerChipGroup.clearCheck()
        val checkedId = when (value) {
            Lounge.Arrival -> R.id.arrivalChip
            Lounge.Departure -> R.id.departureChip
        }
        timePickerChipGroup.check(checkedId)
    }

    forEach(viewModel.isLoungeAvailable, disposables) { visible ->
        timePickerChipGroup.isVisible = visible
    }

    forEach(viewModel.isLoungeOpen, disposables) { enabled ->
        doneButton.isEnabled = enabled
    }

    // A present TextRef is set and shown. An empty Optional hides the view with gone.
    forEach(viewModel.loungeMessage, disposables) { message ->
        message.orNull()?.let {
            messageView.setTextRef(it)
            messageView.visible()
        } ?: run {
            messageView.gone()
        }
    }

    // Each emission builds and shows a fresh clock-mode picker preset to the emitted time, so a
    // time of 14:05 opens at hour 14, minute 5. Only the positive button writes back to the view
    // model, so dismissing the picker leaves the time unchanged.
    forEach(viewModel.pickupTime, disposables) { initialTime ->
        val picker = MaterialTimePicker.Builder()
            .setTimeFormat(fragment.clockFormat)
            .setHour(initialTime.hour)
            .setMinute(initialTime.minute)
            .setInputMode(INPUT_MODE_CLOCK)
            .build()

        picker.addOnPositiveButtonClickListener {
            viewModel.setPickupTime(picker.hour, picker.minute)
        }

        picker.show(fragment.childFragmentManager, null)
    }

    forEach(viewModel.departureTime, disposables) { initialDate ->
        val childFragmentManager = fragment.childFragmentManager
        // DateValidatorPointForward.now() disables days before today. The initial selection and
        // the chosen day both pass through epoch milliseconds.
        val calendarConstraints = CalendarConstraints.Builder()
            .setValidator(DateValidatorPointForward.now())
            .build()
        childFragmentManager.showDatePicker(
            calendarConstraints,
            selection = initialDate.toInstant().toEpochMilli(),
            positiveButtonClicked = { viewModel.setPickupDate(Instant.ofEpochMilli(it)) }
        )
    }

    // The emission is destructured into the available rides, the initially selected ride and the
    // headline. The picker's result list is passed back through setRideIds.
    forEach(viewModel.selectedRideIds, disposables) { (availableRidesSelection, initiallySelectedRide, ridesSelectionHeadline) ->
        fragment.childFragmentManager.showSeriesDatesPicker(
            availableRidesSelection,
            initiallySelectedRide,
            ridesSelectionHeadline
        ) { viewModel.setRideIds(it) }
    }
}

private fun onDoneClicked(viewModel: LoungeViewModel) {
    viewModel.exitLounge()
}

/**
 * Any id other than the two chips is ignored, including the value reported when the group is
 * cleared.
 */
private fun onLoungeChecked(viewModel: LoungeViewModel, group: ChipGroup, checkedId: Int) = when (checkedId) {
    R.id.arrivalChip -> viewModel.setLounge(Lounge.Arrival)
    R.id.departureChip -> viewModel.setLounge(Lounge.Departure)
    else -> Unit
}

/**
 * Follows the device's 24-hour setting. requireContext throws if the fragment is not attached.
 */
private val Fragment.clockFormat get() = when (DateFormat.is24HourFormat(requireContext())) {
    true -> TimeFormat.CLOCK_24H
    false -> TimeFormat.CLOCK_12H
}
