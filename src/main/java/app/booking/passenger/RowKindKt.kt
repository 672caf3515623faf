/*
 * Maps each row kind to a view type, 0 for items and 1 for options.
 */
package app.booking.passenger

internal fun PassengerRow.rowViewType(): Int = rowKind(this)

private fun rowKind(row: PassengerRow): Int = when (row) {
    is PassengerRow.PassengerItem -> 0
    is PassengerRow.OptionRow -> 1
}
