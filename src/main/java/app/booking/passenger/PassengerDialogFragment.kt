/*
 * Lets the user pick a passenger type by paging through a ViewPager2, switch passenger options on
 * or off in a list, and type a first and last name, then returns the resulting Passenger to the
 * caller as a fragment result on confirm. PassengerSelectionViewModel is built from the
 * PassengerAction argument and holds all of this state. The fragment forwards page changes, option
 * toggles and typed names to it, then observes its streams to fill the pager, the option list and
 * the name fields, and to enable the confirm button. Each user action also logs an analytics
 * event, chosen by the pair of ride type (Ride or Booking) and action (Add or Edit). The dialog's
 * view is inflated in onCreateDialog and reused as the fragment view, so binding is set before
 * onCreateView and onViewCreated run.
 */
package app.booking.passenger

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.analytics.AddPassengerCancel
import app.analytics.AddPassengerConfirm
import app.analytics.AddPassengerType
import app.analytics.PassengerAddCancelCtaTap
import app.analytics.PassengerAddConfirmCtaTap
import app.analytics.PassengerAddOptionChange
import app.analytics.PassengerEditCancelCtaTap
import app.analytics.PassengerEditChange
import app.analytics.PassengerEditConfirmCtaTap
import app.analytics.PassengerToggleChange
import app.analytics.PassengerTypeCtaTap
import app.analytics.PassengerTypeEditCtaTap
import app.analytics.PassengerTypeTap
import app.analytics.RideAddPsgAVChange
import app.analytics.RideAddPsgAddviewCancel
import app.analytics.RideAddPsgAddviewConfirm
import app.passenger.PassengerTypeAdapter
import app.sylavo.RideType
import app.sylavo.RideType.Standalone as Booking
import app.sylavo.RideType.Ride
import app.booking.passenger.PassengerAction.Add as AddPassenger
import app.booking.passenger.PassengerAction.Edit as EditPassenger
import app.tracking.logEvent
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.dormeria.domain.ride.models.Passenger
import com.dormeria.domain.ride.models.creation.PassengerOption
import databinding.PassengerDialogBinding
import app.passenger2.PassengerOptionAdapter as PassengerListAdapter
import resources.R
import dialogs.observe
import dialogs.observeDistinct
import extensions.ArgumentProperty
import extensions.onTextChanged
import extensions.visible

/**
 * Silences the lint warning for inflating a layout without a parent, which the binding inflate in
 * onCreateDialog does because the dialog, not a container, holds the view.
 */
@SuppressLint("InflateParams")
class PassengerDialogFragment : DialogFragment() {
    private val pagerAdapter: PassengerTypeAdapter by lazy { PassengerTypeAdapter() }
    /**
     * Each toggle first logs the event that matches the ride type and action, then updates the
     * view model; because tracking runs first, an exception from a tracking helper stops the
     * update. If no branch matches, no event is logged but the update still happens.
     */
    private val passengerListAdapter: PassengerListAdapter by lazy {
        PassengerListAdapter { optionRow, isChecked ->
            if (rideType is Ride && passengerSelectionArg is AddPassenger) {
                trackRideAddOptionChange(optionRow, isChecked)
            } else if (rideType is Ride && passengerSelectionArg is EditPassenger) {
                trackRideEditOptionChange(optionRow, isChecked)
            } else if (rideType is Booking && passengerSelectionArg is AddPassenger) {
                trackBookingAddOptionChange(optionRow, isChecked)
            } else if (rideType is Booking && passengerSelectionArg is EditPassenger) {
                trackBookingEditOptionChange(optionRow, isChecked)
            }
            viewModel.updateOptionValue(optionRow, isChecked)
        }
    }

    /**
     * Scoped to this fragment and built through a factory from passengerSelectionArg, so the
     * argument must be set before first access; the first access is in onViewCreated.
     */
    private val viewModel: PassengerSelectionViewModel by lazy {
        ViewModelProvider(
            this,
            PassengerSelectionViewModelFactory(passengerSelectionArg)
        ).get(PassengerSelectionViewModel::class.java)
    }

    /**
     * Set from each transportTicketItems emission; onPageSelected indexes into it, so it must hold
     * the list the pager currently shows.
     */
    private lateinit var passengerItems: List<PassengerRow.PassengerItem>
    /**
     * Nullable so it can be released in onDestroyView; requireBinding throws a
     * NullPointerException if read before onCreateDialog or after onDestroyView.
     */
    private var binding: PassengerDialogBinding? = null
    private val requireBinding: PassengerDialogBinding
        get() = binding!!

    /**
     * Both arguments are delegated to ArgumentProperty and are set only in newInstance, before the
     * fragment is shown.
     */
    private var passengerSelectionArg: PassengerAction by ArgumentProperty()
    private var rideType: RideType by ArgumentProperty()

    /**
     * Holds the latest passenger from the view model; the confirm handler reads it, so it must
     * have been emitted at least once before confirm.
     */
    private lateinit var currentPassenger: Passenger

    /**
     * The when has no else branch, so it covers every PassengerAction subtype, and the title
     * always matches the action.
     */
    private val dialogTitle: String
        get() = when (passengerSelectionArg) {
            is AddPassenger -> getString(R.string.passenger_selection_add_title)
            is EditPassenger -> getString(R.string.passenger_selection_edit_title)
        }

    companion object {
        /**
         * Use this instead of the constructor so both arguments are set before the view model or
         * title read them.
         */
        fun newInstance(
            arguments: PassengerAction,
            type: RideType
        ): DialogFragment =
            PassengerDialogFragment()
                .also { it.passengerSelectionArg = arguments }
                .also { it.rideType = type }
    }

    /**
     * DialogFragment calls onCreateDialog before onCreateView, so the binding is inflated here and
     * the same root is later handed back as the fragment view. The dialog from super is discarded.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        binding = PassengerDialogBinding.inflate(layoutInflater)
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(dialogTitle)
            .setView(requireBinding.root)
            .setPositiveButton(R.string.common_confirm, ::onPositiveButtonClicked)
            .setNegativeButton(R.string.common_cancel, ::onNegativeButtonClicked)
            .create()
    }

    /**
     * Returns the dialog's own content view, so onViewCreated wires listeners onto the views the
     * dialog shows.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = requireBinding.root

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With item animations turned off, rebinding the list after each toggle shows no change
        // animation.
        requireBinding.passengerList.run {
            adapter = passengerListAdapter
            itemAnimator = null
        }
        requireBinding.pager.run {
            adapter = pagerAdapter
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // Runs for user swipes, arrow clicks and the programmatic setCurrentItem in
                // observeViewModel. It reports the new index to the view model, logs the type id
                // of the page now shown, and then relabels both arrows.
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    viewModel.selectOption(position)
                    if (rideType is Ride && passengerSelectionArg is AddPassenger) {
                        logEvent(
                            AddPassengerType(
                                passengerItems[position].type.id
                            )
                        )
                    } else if (rideType is Ride && passengerSelectionArg is EditPassenger) {
                        logEvent(
                            PassengerTypeTap(
                                passengerItems[position].type.id
                            )
                        )
                    } else if (rideType is Booking && passengerSelectionArg is AddPassenger) {
                        logEvent(
                            PassengerTypeCtaTap(
                                passengerItems[position].type.id
                            )
                        )
                    } else if (rideType is Booking && passengerSelectionArg is EditPassenger) {
                        logEvent(
                            PassengerTypeEditCtaTap(
                                passengerItems[position].type.id
                            )
                        )
                    }
                    // Both arrows are described using the title of the page now shown, not the
                    // title of the page they lead to.
                    requireBinding.passengerPagerLeft.contentDescription =
                        getString(
                            R.string.ticket_cta_previous_cd,
                            passengerItems[position].title2.resolve(requireContext())
                        )
                    requireBinding.passengerPagerRight.contentDescription =
                        getString(
                            R.string.ticket_cta_next_cd,
                            passengerItems[position].title2.resolve(requireContext())
                        )
                }
            })
        }

        // The arrows wrap around at both ends; see onPreviousPageClicked and onNextPageClicked.
        requireBinding.passengerPagerLeft.setOnClickListener { onPreviousPageClicked(it) }
        requireBinding.passengerPagerRight.setOnClickListener { onNextPageClicked(it) }
        // Each edit is sent to the view model as a whole string. When the firstName observer calls
        // setText, this listener fires again with the same text.
        requireBinding.firstNameInputField.onTextChanged {
            viewModel.updateFirstName(
                it.toString()
            )
        }
        requireBinding.lastNameInputField.onTextChanged {
            viewModel.updateLastName(
                it.toString()
            )
        }
        // Observation starts after all listeners are attached, so the first emissions already
        // drive the pager callback and the text listeners.
        viewModel.observeViewModel()
    }

    /**
     * Written as an extension so the view model's streams can be named directly, while the
     * fragment stays the lifecycle owner of every observation.
     */
    private fun PassengerSelectionViewModel.observeViewModel() {
        // The list is stored in passengerItems before the pager jumps, so onPageSelected reads the
        // new list. Exactly one item is expected to be selected; if none is, indexOfFirst gives -1
        // and items[-1] throws.
        this@PassengerDialogFragment.observe(transportTicketItems) { items ->
            passengerItems = items
            pagerAdapter.updateItems(items)
            val currentIndex = items.indexOfFirst { it.selected }
            // Jumps without animation; if the page changes, this also fires onPageSelected, which
            // passes the same index back to the view model.
            requireBinding.pager.setCurrentItem(currentIndex, false)
            requireBinding.passengerPagerLeft.contentDescription = getString(
                R.string.ticket_cta_previous_cd,
                items[currentIndex].title2.resolve(requireContext())
            )
            requireBinding.passengerPagerRight.contentDescription = getString(
                R.string.ticket_cta_next_cd,
                items[currentIndex].title2.resolve(requireContext())
            )
        }
        // Each emission of sylaVo rebinds the whole option list.
        this@PassengerDialogFragment.observe(sylaVo) { passengerListAdapter.bindItems(it) }
        // Distinct, so the name group's visibility is only written when the value changes.
        this@PassengerDialogFragment.observeDistinct(showNameFields) { visible ->
            requireBinding.nameInputGroup.visible = visible
        }
        this@PassengerDialogFragment.observe(firstName) {
            requireBinding.firstNameInputField.setText(it)
        }
        this@PassengerDialogFragment.observe(lastName) {
            requireBinding.lastNameInputField.setText(it)
        }
        // The cast holds because onCreateDialog returns the AlertDialog built by
        // MaterialAlertDialogBuilder; confirm is enabled only while nameComplete is true.
        this@PassengerDialogFragment.observeDistinct(nameComplete) {
            (dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).isEnabled = it
        }

        this@PassengerDialogFragment.observeDistinct(passenger) {
            currentPassenger = it
        }
        // With a single ticket there is nothing to page to, so both arrows are removed from the
        // layout.
        this@PassengerDialogFragment.observe(hasMultipleTransportTickets) {
            requireBinding.passengerPagerLeft.visibility = if (it) View.VISIBLE else View.GONE
            requireBinding.passengerPagerRight.visibility = if (it) View.VISIBLE else View.GONE
        }
    }

    /**
     * Posts the current passenger under the "passenger-selection-bundle" key; the dialog's
     * built-in button handling then dismisses it. This throws if no passenger has been emitted
     * yet.
     */
    private fun onPositiveButtonClicked(dialog: DialogInterface, which: Int) {
        setFragmentResult(
            "passenger-selection-bundle",
            bundleOf("passenger-selection-passenger" to currentPassenger)
        )
        if (rideType is Ride && passengerSelectionArg is AddPassenger) {
            logEvent(RideAddPsgAddviewConfirm)
        } else if (rideType is Ride && passengerSelectionArg is EditPassenger) {
            logEvent(AddPassengerConfirm)
        } else if (rideType is Booking && passengerSelectionArg is AddPassenger) {
            logEvent(PassengerAddConfirmCtaTap)
        } else if (rideType is Booking && passengerSelectionArg is EditPassenger) {
            logEvent(PassengerEditConfirmCtaTap)
        }
    }

    /**
     * Only logs an event; no fragment result is set, so the caller receives nothing on cancel.
     */
    private fun onNegativeButtonClicked(dialog: DialogInterface, which: Int) {
        if (rideType is Ride && passengerSelectionArg is AddPassenger) {
            logEvent(RideAddPsgAddviewCancel)
        } else if (rideType is Ride && passengerSelectionArg is EditPassenger) {
            logEvent(AddPassengerCancel)
        } else if (rideType is Booking && passengerSelectionArg is AddPassenger) {
            logEvent(PassengerAddCancelCtaTap)
        } else if (rideType is Booking && passengerSelectionArg is EditPassenger) {
            logEvent(PassengerEditCancelCtaTap)
        }
    }

    /**
     * Wraps to the last page: at index 0 of 3 pages, previous is -1, so the pager moves to 2.
     */
    private fun onPreviousPageClicked(view: View) {
        val previous = requireBinding.pager.currentItem - 1
        val index = if (previous < 0) {
            pagerAdapter.itemCount - 1
        } else {
            previous
        }
        requireBinding.pager.currentItem = index
    }

    /**
     * Wraps to the first page: at index 2 of 3 pages, next is 3, which is not below itemCount, so
     * the pager moves to 0.
     */
    private fun onNextPageClicked(view: View) {
        val next = requireBinding.pager.currentItem + 1
        val index = if (next >= pagerAdapter.itemCount) {
            0
        } else {
            next
        }
        requireBinding.pager.currentItem = index
    }

    // Only boolean options can be toggled in this dialog so far.
    private fun trackRideAddOptionChange(item: PassengerRow.OptionRow, isChecked: Boolean) {
        // Logs the ride add event with the option id and new state; integer and string options
        // throw instead.
        when (val option = item.option) {
            is PassengerOption.BooleanPassengerOption -> logEvent(RideAddPsgAVChange(option.id, isChecked))
            is PassengerOption.IntegerPassengerOption -> error("IntegerSylaVo are not yet support yet...")
            is PassengerOption.StringPassengerOption -> error("StringSylaVo are not yet support yet...")
        }
    }

    /**
     * Same as the ride add case, but logs the ride edit event.
     */
    private fun trackRideEditOptionChange(item: PassengerRow.OptionRow, isChecked: Boolean) {
        when (val option = item.option) {
            is PassengerOption.BooleanPassengerOption -> logEvent(PassengerToggleChange(option.id, isChecked))
            is PassengerOption.IntegerPassengerOption -> error("IntegerSylaVo are not yet support yet...")
            is PassengerOption.StringPassengerOption -> error("StringSylaVo are not yet support yet...")
        }
    }

    /**
     * Same as the ride add case, but logs the booking add event.
     */
    private fun trackBookingAddOptionChange(item: PassengerRow.OptionRow, isChecked: Boolean) {
        when (val option = item.option) {
            is PassengerOption.BooleanPassengerOption -> logEvent(PassengerAddOptionChange(option.id, isChecked))
            is PassengerOption.IntegerPassengerOption -> error("IntegerSylaVo are not yet support yet...")
            is PassengerOption.StringPassengerOption -> error("StringSylaVo are not yet support yet...")
        }
    }

    /**
     * Same as the ride add case, but logs the booking edit event.
     */
    private fun trackBookingEditOptionChange(item: PassengerRow.OptionRow, isChecked: Boolean) {
        when (val option = item.option) {
            is PassengerOption.BooleanPassengerOption -> logEvent(PassengerEditChange(option.id, isChecked))
            is PassengerOption.IntegerPassengerOption -> error("IntegerSylaVo are not yet support yet...")
            is PassengerOption.StringPassengerOption -> error("StringSylaVo are not yet support yet...")
        }
    }
}
