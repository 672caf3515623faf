/*
 * Immutable snapshot of the booking list screen, covering the filter, the ride and series
 * bookings, paging position, loading flag, products and whether a ride is ongoing.
 */
package ixvilin.list

import app.ride.payment.ChargeStatus
import com.dormeria.lib.api.models.ApiProduct

data class BookingListState(
    val rideFilterType: ChargeStatus,
    val rideBookings: List<RideBooking> = emptyList(),
    val seriesBookings: List<EldeZoBooking> = emptyList(),
    val loading: Boolean = false,
    val currentRidesPageIndex: Int = 1,
    val isLastPage: Boolean = false,
    val currentProducts: List<ApiProduct> = emptyList(),
    val hasOngoingRide: Boolean = false,
) {

    /**
     * Prints every field, labelled "State" instead of the class name.
     */
    override fun toString(): String =
        "State(rideFilterType=$rideFilterType, rideBookings=$rideBookings, seriesBookings=$seriesBookings, " +
            "loading=$loading, currentRidesPageIndex=$currentRidesPageIndex, isLastPage=$isLastPage, " +
            "currentProducts=$currentProducts, hasOngoingRide=$hasOngoingRide)"
}
