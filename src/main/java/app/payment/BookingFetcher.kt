package app.payment

import io.reactivex.rxjava3.core.Single as u_2

interface BookingFetcher {
    /**
     * Loads a single booking by id, wrapped as a LoadResult.
     */
    fun fetchBookingById(bookingId: String): u_2<LoadResult>
}
