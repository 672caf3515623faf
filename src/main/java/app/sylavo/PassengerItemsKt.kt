/*
 * Turns domain passengers into row models for the passenger list, deciding title, icon, subtitle
 * and which rows offer removal.
 */
package app.sylavo

import com.dormeria.domain.ride.models.Passenger
import text.TextRef

// Every passenger after the first one can be removed.
internal fun List<Passenger>.toPassengerItems(): List<PassengerItem> = mapIndexed { index, passenger ->
    passenger.toPassengerItem(index, hasUnrestrictedRemove = index > 0)
}

/**
 * The position becomes part of both click events, so it must match the row's index in the rendered
 * list.
 */
private fun Passenger.toPassengerItem(position: Int, hasUnrestrictedRemove: Boolean): PassengerItem {
    // Uses first and last name joined by a space when a name exists, otherwise falls back to the
    // passenger type's name.
    val titleText =
        name?.let { TextRef.CREATOR.fromString(it.firstName + " " + it.lastName) }
            ?: TextRef.CREATOR.fromString(type.name)
    val subtitleText = summarizeOptions()
    return PassengerItem(
        icon = type.type.toLabelRes(),
        titleText = titleText,
        subtitleText = subtitleText,
        subtitleTextVisible = subtitleText != TextRef.EMPTY,
        onEditClick = TimePickerConfig.EditPassenger(position),
        onRemoveClick = TimePickerConfig.RemovePassenger(position),
        removeIconVisible = hasUnrestrictedRemove,
    )
}

/**
 * joinToString separates with ", ", so options named A and B give "A, B"; no options give an empty
 * string.
 */
private fun Passenger.summarizeOptions(): TextRef = TextRef.CREATOR.fromString(options.joinToString { it.name })
