/*
 * Declares how a booking is loaded by its id, delivered as a single LoadResult.
 */
package app.payment

import io.reactivex.rxjava3.core.Single

interface BookingFetcher {
    fun fetchBookingById(bookingId: String): Single<LoadResult>
}
