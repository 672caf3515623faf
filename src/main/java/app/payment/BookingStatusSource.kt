package app.payment

import px.u_2

interface BookingStatusSource {
    /**
     * Looks up status for one payment group of a ride; both ids are non-null.
     */
    fun fetchStatus(rideId: String, paymentGroupId: String): u_2<LoadResult>
}
