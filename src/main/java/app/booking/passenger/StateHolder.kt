/*
 * Gives implementers access to the PassengerSelectionViewModel through the state property.
 */
package app.booking.passenger

interface StateHolder {
    val state: PassengerSelectionViewModel
}
