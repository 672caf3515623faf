/*
 * Models the changes a booking list load can report: a full load with ride and series bookings, a
 * refresh, an error carrying display text, a page change, and a loaded page of rides.
 */
package ixvilin.list

import text.TextRef

sealed class BookingListLoadState {

    data class BookingsLoadedChange(
        val rideBookings: List<RideBooking>,
        val isLastPage: Boolean,
        val seriesBookings: List<EldeZoBooking>,
        val hasOngoingRide: Boolean,
    ) : BookingListLoadState()

    data object RefreshChange : BookingListLoadState()

    data class ErrorChange(val error: TextRef) : BookingListLoadState()

    /**
     * PageChange itself carries no data; a loaded page's number, rides and last-page flag come
     * only through PageChange.Success.
     */
    data object PageChange: BookingListLoadState() {
        /**
         * Nested only for naming. It subclasses BookingListLoadState directly, not
         * FetchRidesNextPage.
         */
        data class Success(
            val page: Int,
            val isLastPage: Boolean,
            val rideBookings: List<RideBooking>
        ): BookingListLoadState()
    }

}
