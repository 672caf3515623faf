/*
 * Merges the row groups into one list ordered by row view type, and builds the view model from it
 * with the names and name-entry flag taken from the PassengerAction.
 */
package app.booking.passenger

class PassengerSelectionStateMapper(
    val arguments: PassengerAction,
) {
    fun createState(items: Set<List<PassengerRow>>) = PassengerSelectionViewModel(
        items
            .flatten()
            .sortedWith(ItemComparator()),
        arguments.passenger?.name?.firstName,
        arguments.passenger?.name?.lastName,
        arguments.constraints.userShouldEnterNameIfNoPublicTransportTicket,
    )

    private class ItemComparator : Comparator<PassengerRow> {
        override fun compare(o1: PassengerRow, o2: PassengerRow): Int {
            // sortedWith is stable, so rows with equal view types keep their flattened order.
            return compareValues(o1.rowViewType(), o2.rowViewType())
        }
    }
}
