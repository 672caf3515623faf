package ixvilin.list

/**
 * Taps on a row of the booking list.
 */
sealed interface RideItemAction {
    data class OpenRide(val rideId: String) : RideItemAction
    data class ShowOptions(val actions: Set<RideBooking.RideAction>) : RideItemAction
    data class OpenSeries(val seriesId: String) : RideItemAction
}
