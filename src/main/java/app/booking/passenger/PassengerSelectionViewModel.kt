/*
 * Wraps the passenger-selection state machine in an Android ViewModel, exposing its state as Rx
 * streams and forwarding user input as events. The row lists, the multiple-ticket flag and the
 * names are Singles taken from the first emitted state only, so they suit the initial render. The
 * passenger and nameComplete streams, by contrast, react to every state. Each update method pushes
 * one event into machine.change, and the reducer derives the next state from it.
 */
package app.booking.passenger

import androidx.lifecycle.ViewModel
import com.dormeria.domain.ride.models.Passenger
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class PassengerSelectionViewModel(
    initialItems: List<PassengerRow>,
    firstName: String?,
    lastName: String?,
    showNameFields: Boolean,
) : ViewModel() {

    /**
     * There is one machine per view model, and all of the streams and update methods share it.
     */
    private val machine = createMachine(
        initialItems,
        firstName,
        lastName,
        showNameFields,
    )

    val transportTicketItems: Single<List<PassengerRow.PassengerItem>> = machine.state
        .map { it.items.filterIsInstance<PassengerRow.PassengerItem>() }
        .distinctUntilChanged()
        .firstOrError()

    /**
     * True only with two or more passenger items; a single type gives false.
     */
    val hasMultipleTransportTickets: Single<Boolean> = machine.state
        .map { it.items.filterIsInstance<PassengerRow.PassengerItem>().size > 1 }
        .distinctUntilChanged()
        .firstOrError()

    val sylaVo: Single<List<PassengerRow.OptionRow>> = machine.state
        .map { it.items.filterIsInstance<PassengerRow.OptionRow>() }
        .distinctUntilChanged()
        .firstOrError()

    /**
     * Without firstOrError() this follows every state change, so the fields appear and disappear as public
     * transport options are toggled.
     */
    val showNameFields: Observable<Boolean> = machine.state
        .map { it.showNameFields }
        .distinctUntilChanged()

    /**
     * A null name is emitted as empty text.
     */
    val firstName: Single<String> = machine.state
        .map { it.firstName.orEmpty() }
        .distinctUntilChanged()
        .firstOrError()

    val lastName: Single<String> = machine.state
        .map { it.lastName.orEmpty() }
        .distinctUntilChanged()
        .firstOrError()

    /**
     * Builds a new Passenger from each state through createPassenger.
     */
    val passenger: Observable<Passenger> = machine.state
        .map(PassengerSelector)

    val nameComplete: Observable<Boolean> = machine.state
        .map(NameCompleteSelector)

    fun updateFirstName(name: String) {
        machine.change.accept(
            PassengerFormEvent.OnFirstNameEntered(
                name,
            ),
        )
    }

    fun updateLastName(name: String) {
        machine.change.accept(
            PassengerFormEvent.OnLastNameEntered(
                name,
            ),
        )
    }

    /**
     * The position indexes the whole row list, option rows included.
     */
    fun selectOption(position: Int) =
        machine.change.accept(PassengerFormEvent.OnPassengerTypeClicked(position))

    /**
     * Only the option and the new checked value reach the reducer, which matches rows by option
     * id.
     */
    fun updateOptionValue(option: PassengerRow.OptionRow, checked: Boolean) =
        machine.change.accept(PassengerFormEvent.OnPassengerOptionClicked(option.option, checked))

    private object PassengerSelector : (PassengerSelectionState) -> Passenger {
        override fun invoke(state: PassengerSelectionState) = createPassenger(
            state.items,
            state.firstName,
            state.lastName,
        )
    }

    private object NameCompleteSelector : (PassengerSelectionState) -> Boolean {
        override fun invoke(state: PassengerSelectionState): Boolean = when {
            // Names are required only while the fields are shown: visible fields with a blank last
            // name give false, and hidden fields give true.
            state.showNameFields -> !state.firstName.isNullOrBlank() && !state.lastName.isNullOrBlank()
            else -> true
        }
    }
}
