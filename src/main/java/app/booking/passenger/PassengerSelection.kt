/*
 * Runs the passenger-selection form as a Knot state machine and turns any of its states into a
 * Passenger. createMachine starts from the given rows and names. Its reducer handles four events:
 * choosing a passenger type, toggling an option, and entering a first or last name.
 * createPassenger reads a state in three steps: the selected passenger item gives the type, the
 * checked option rows give the options, and the names are kept only when no public transport
 * ticket option is checked and both names are non-blank.
 */
package app.booking.passenger

import com.dormeria.domain.ride.models.Passenger
import com.dormeria.domain.ride.models.creation.PassengerOption
import com.dormeria.domain.ride.models.creation.isPublicTransportTicket
import com.dormeria.domain.ride.models.creation.updateValue
import app.knot.named as debug
import de.halfbit.knot3.Knot
import de.halfbit.knot3.knot

/**
 * The view model applies this mapping to each state it emits as a passenger.
 */
internal fun createPassenger(
    items: List<PassengerRow>,
    firstName: String?,
    lastName: String?,
): Passenger = buildPassenger(items, firstName, lastName)

internal fun createMachine(
    items: List<PassengerRow>,
    firstName: String?,
    lastName: String?,
    showNameFields: Boolean,
): Knot<PassengerSelectionState, PassengerFormEvent> = buildStateMachine(
    items,
    firstName,
    lastName,
    showNameFields,
)

private fun buildPassenger(
    items: List<PassengerRow>,
    firstName: String?,
    lastName: String?,
): Passenger {
    // The type comes from the selected passenger item, or from the last passenger item when none
    // is selected.
    val passengerType =
        items.filterIsInstance<PassengerRow.PassengerItem>()
            .findOrDefaultTransportTicket()
            .type

    // Only checked rows pass the filter, so updateValue always receives true here, and unchecked
    // options are left out of the passenger entirely.
    val options = items.filterIsInstance<PassengerRow.OptionRow>()
        .filter { it.isChecked }
        .map { it.option.updateValue(it.isChecked) }

    // The name is null whenever a checked public transport ticket option is among the options (see
    // buildName).
    return Passenger(
        name = buildName(
            hasPublicTransportTicket = options.find(PassengerOption::isPublicTransportTicket) != null,
            givenName = firstName,
            surname = lastName,
        ),
        type = passengerType,
        options = options,
    )
}

private fun buildStateMachine(
    items: List<PassengerRow>,
    firstName: String?,
    lastName: String?,
    showNameFields: Boolean,
) = knot<PassengerSelectionState, PassengerFormEvent, Nothing> {
    debug("PassengerSelectionDialog")

    // initial state
    state {
        // The name fields start visible only if the caller allows them and at least one public
        // transport option row is unchecked; if every such row is checked, they start hidden.
        initial = (
            PassengerSelectionState(
                items,
                showNameFields && items.any(::isUnselectedPublicTransportOption),
                firstName,
                lastName,
            )
        )
    }

    // reducer: the current state is the receiver, State.only emits the next state
    changes {
        reduce { change ->
            when (change) {
                is PassengerFormEvent.OnPassengerTypeClicked -> {
                    // The position indexes the full row list, option rows included, and an index
                    // outside it throws IndexOutOfBoundsException.
                    val selectedItem = this.items[change.position]
                    val items = this.items.map { item ->
                        if (item is PassengerRow.PassengerItem) {
                            // Every passenger item equal to the clicked one is marked selected and
                            // all others are cleared, so one selection results unless two items
                            // compare equal; option rows pass through unchanged.
                            item.copy(selected = item == selectedItem)
                        } else {
                            item
                        }
                    }
                    copy(items = items).only
                }

                is PassengerFormEvent.OnPassengerOptionClicked -> {
                    // Rows are matched by option id, so every row sharing the clicked option's id
                    // takes the new checked value.
                    val items = this.items.map { item ->
                        if (item is PassengerRow.OptionRow && item.option.id == change.option.id) {
                            // Both branches do the same thing, but copy is declared per subclass,
                            // so each type needs its own call.
                            when (item) {
                                is PassengerRow.OptionRow.SimpleOption ->
                                    item.copy(isChecked = change.checked)

                                is PassengerRow.OptionRow.ExtendedOption ->
                                    item.copy(isChecked = change.checked)
                            }
                        } else {
                            item
                        }
                    }

                    // Only a public transport option changes visibility: unchecking it shows the
                    // name fields (if the caller allows them), and checking it hides them. Any
                    // other option keeps the current showNameFields.
                    if (change.option.isPublicTransportTicket) {
                        (
                            copy(
                                items = items,
                                showNameFields = showNameFields && isUnselectedPublicTransportChange(
                                    change,
                                ),
                            )
                        ).only
                    } else {
                        copy(items = items).only
                    }
                }

                is PassengerFormEvent.OnFirstNameEntered -> (
                    copy(
                        firstName = change.name,
                    )
                ).only

                is PassengerFormEvent.OnLastNameEntered -> (
                    copy(
                        lastName = change.name,
                    )
                ).only
            }
        }
    }
}

/**
 * Falls back to a copy of the last item marked selected; the copy is only returned, and the list
 * itself is not changed. An empty list makes last() throw NoSuchElementException.
 */
private fun List<PassengerRow.PassengerItem>.findOrDefaultTransportTicket() =
    find(PassengerRow.PassengerItem::selected)
        ?: last().copy(selected = true)

private fun isUnselectedPublicTransportChange(
    change: PassengerFormEvent.OnPassengerOptionClicked,
) = change.option.isPublicTransportTicket && !change.checked

/**
 * True only for an option row that is the public transport ticket and is unchecked; passenger
 * items never match.
 */
private fun isUnselectedPublicTransportOption(option: PassengerRow) =
    option is PassengerRow.OptionRow
        && option.option.isPublicTransportTicket
        && !option.isChecked

/**
 * A name is built only when there is no ticket and both parts are non-blank; a blank surname or a
 * checked ticket gives null.
 */
private fun buildName(
    hasPublicTransportTicket: Boolean,
    givenName: String?,
    surname: String?,
) = if (!hasPublicTransportTicket && !givenName.isNullOrBlank() && !surname.isNullOrBlank()) {
    Passenger.Name(
        firstName = givenName,
        lastName = surname,
    )
} else {
    null
}
