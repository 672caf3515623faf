/*
 * Holds the rows, name-field visibility and entered names; toString labels showNameFields as
 * showNameInputFields.
 */
package app.booking.passenger

internal data class PassengerSelectionState(
    val items: List<PassengerRow>,
    val showNameFields: Boolean,
    val firstName: String?,
    val lastName: String?,
) {
    override fun toString() =
        "State(items=$items, showNameInputFields=$showNameFields, firstName=$firstName, lastName=$lastName)"
}
