package ixvilin.list

import text.TextRef

sealed class BookingListLoadState {

    data class LoadInitial(
        val rideBookings: List<RideBooking>,
        val isLastPageOfRides: Boolean,
        val seriesBookings: List<EldeZoBooking>,
        val hasOngoingRide: Boolean,
    ) : BookingListLoadState()

    data object FetchInitial : BookingListLoadState()

    data class Failure(val error: TextRef) : BookingListLoadState()

    data object FetchRidesNextPage: BookingListLoadState() {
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
