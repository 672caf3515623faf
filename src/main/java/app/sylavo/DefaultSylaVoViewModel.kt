/*
 * Holds the passenger list edited on the passenger screen and exposes it, with the screen's
 * events, as Rx streams. The base class keeps the list in a BehaviorRelay; row clicks, adds and
 * replacements each push a whole new list. The output streams come from that relay or from publish
 * relays the subclasses fire. The standalone subclass emits the list on confirm. The ride subclass
 * loads the ride and a fare preview, submits the change with both versions, then closes, refreshes
 * or reports an error.
 */
package app.sylavo

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import api.ApiResult
import api.RideApi
import app.booking.passenger.PassengerAction
import app.referral2.CreateRideAction
import com.dormeria.domain.ride.models.Passenger
import com.dormeria.domain.ride.models.toApiPassengerSelectionRequest
import com.dormeria.domain.ride.models.creation.BookingConstraints
import com.jakewharton.rxrelay3.BehaviorRelay
import com.jakewharton.rxrelay3.PublishRelay
import events.ClickEvent
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.launch
import passenger.options.UpdatePassengersOnRideAction
import ride.GetRideAction
import text.TextRef
import java.util.Optional

/**
 * Keeps the edited passenger list; the subclasses decide what confirming it does.
 */
internal abstract class DefaultSylaVoViewModel(
    private val constraints: BookingConstraints,
    initialPassengers: List<Passenger>,
) : SylaVoViewModel() {

    /**
     * Seeded with the initial list, so itemsFlow and fabVisibility emit at once on subscription.
     */
    protected val passengers: BehaviorRelay<List<Passenger>> = BehaviorRelay.createDefault(initialPassengers)
    private val selection = PublishRelay.create<PassengerAction>()
    protected val snackbars: PublishRelay<TextRef> = PublishRelay.create()
    protected val dialogTexts: PublishRelay<TextRef> = PublishRelay.create()
    protected val confirmedPassengers: PublishRelay<List<Passenger>> = PublishRelay.create()
    protected val refreshes: PublishRelay<Unit> = PublishRelay.create()
    protected val loading: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(false)
    protected val closes: PublishRelay<Unit> = PublishRelay.create()

    override val itemsFlow: Observable<List<PassengerItem>> = passengers.map { it.toPassengerItems() }
    override val selectionFlow: Observable<PassengerAction> = selection
    override val snackbarFlow: Observable<TextRef> = snackbars
    override val dialogTextFlow: Observable<TextRef> = dialogTexts
    override val passengersFlow: Observable<List<Passenger>> = confirmedPassengers
    override val refreshEvents: Observable<Unit> = refreshes
    /**
     * distinctUntilChanged drops repeats, so subscribers see false first and then only real flips.
     */
    override val loadingFlow: Observable<Boolean> = loading.distinctUntilChanged()
    /**
     * The add button hides once the list reaches maxPassengers. With a maximum of 4, sizes 0 to 3
     * show it and size 4 hides it.
     */
    override val fabVisibility: Observable<Boolean> =
        passengers.map { it.size < constraints.maxPassengers }.distinctUntilChanged()
    override val closeEvents: Observable<Unit> = closes

    /**
     * Edit reads the passenger at the clicked position, so that position must lie within the list.
     * Remove keeps every other index: removing 1 from [a, b, c] gives [a, c].
     */
    override fun onItemSelected(event: ClickEvent) {
        val current = passengers.value.orEmpty()
        when (event) {
            is TimePickerConfig.EditPassenger ->
                selection.accept(PassengerAction.Edit(constraints, current[event.position], event.position))

            is TimePickerConfig.RemovePassenger ->
                passengers.accept(current.filterIndexed { index, _ -> index != event.position })
        }
    }

    /**
     * Done starts the add-passenger flow with the constraints; confirming the list goes through
     * onMenuItemClicked instead.
     */
    override fun onDoneClicked() {
        selection.accept(PassengerAction.Add(constraints))
    }

    override fun onBackClicked() = Unit

    /**
     * Appends at the end, with no check for duplicates.
     */
    override fun addPassenger(passenger: Passenger) {
        passengers.accept(passengers.value.orEmpty() + passenger)
    }

    /**
     * An index outside the list leaves it as it was, since no element matches.
     */
    override fun replacePassenger(index: Int, newPassenger: Passenger) {
        passengers.accept(passengers.value.orEmpty().mapIndexed { i, old -> if (i == index) newPassenger else old })
    }
}

/**
 * Booking in creation: confirming hands the list back to the booking.
 */
internal class StandaloneSylaVoViewModel(
    constraints: BookingConstraints,
    initialPassengers: List<Passenger>,
) : DefaultSylaVoViewModel(constraints, initialPassengers) {

    override val menuTitleFlow: Observable<Optional<TextRef>> =
        Observable.just(Optional.of(TextRef.ofResId(R.string.common_confirm)))

    /**
     * Emits the current list as it is, without comparing it to the initial one.
     */
    override fun onMenuItemClicked(fragment: Fragment) {
        confirmedPassengers.accept(passengers.value.orEmpty())
    }
}

/**
 * Booked ride: confirming buys the changed passengers for the ride, then the screen closes, or the referral prompt
 * opens where [referralPrompt] says so.
 */
internal class RideSylaVoViewModel(
    private val rideId: String,
    constraints: BookingConstraints,
    private val initialPassengers: List<Passenger>,
    private val updatePassengersOnRide: UpdatePassengersOnRideAction,
    private val getRideAction: GetRideAction,
    private val rideApi: RideApi,
    private val referralPrompt: CreateRideAction,
) : DefaultSylaVoViewModel(constraints, initialPassengers) {

    // The done item shows only once the list differs from the ride's passengers.
    override val menuTitleFlow: Observable<Optional<TextRef>> = passengers
        .map { current ->
            if (current != initialPassengers) Optional.of(TextRef.ofResId(R.string.common_confirm)) else Optional.empty()
        }

    /**
     * The list is read before launching, so edits made while the request runs are not sent.
     */
    override fun onMenuItemClicked(fragment: Fragment) {
        val current = passengers.value.orEmpty()
        viewModelScope.launch {
            // Loading rises before both lookups and falls once the update returns, before the
            // result is handled.
            loading.accept(true)
            // The backend takes the change against the ride's version and the version of the fare previewed for it.
            val ride = (getRideAction.getRide(rideId) as? GetRideAction.RideResult.Success)?.ride
            // The fare is previewed for the edited list, not the initial one.
            val fare = rideApi.getFareEstimate(rideId, current.map { it.toApiPassengerSelectionRequest() }) as? ApiResult.Success
            // A missing ride or a failed fare preview skips the update and is handled as
            // GenericError.
            val result = if (ride == null || fare == null) {
                UpdatePassengersOnRideAction.Result.GenericError()
            } else {
                updatePassengersOnRide(fragment, rideId, current, ride.version, fare.data.version)
            }
            loading.accept(false)
            // After a successful update, the referral prompt decides by passenger count: true
            // closes the screen, false asks it to refresh. A GenericError that carries a message
            // shows it in a dialog; one without a message shows the generic snackbar.
            when (result) {
                is UpdatePassengersOnRideAction.Result.Success ->
                    if (referralPrompt(current.size)) closes.accept(Unit) else refreshes.accept(Unit)
                UpdatePassengersOnRideAction.Result.ConnectivityError ->
                    snackbars.accept(TextRef.ofResId(R.string.error_connectivity))
                is UpdatePassengersOnRideAction.Result.GenericError ->
                    result.message?.let(dialogTexts::accept)
                        ?: snackbars.accept(TextRef.ofResId(R.string.error_generic))
            }
        }
    }
}
