/*
 * Declares how a status is loaded for a ride within a payment group, as one LoadResult.
 */
package app.payment

import io.reactivex.rxjava3.core.Single

interface BookingStatusSource {
    fun fetchStatus(rideId: String, paymentGroupId: String): Single<LoadResult>
}
