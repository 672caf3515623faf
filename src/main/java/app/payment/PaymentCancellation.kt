package app.payment

import io.reactivex.rxjava3.core.Single

interface PaymentCancellation {
    /**
     * Cancels the payment still open for a ride.
     */
    fun cancel(rideId: String): Single<LoadResult>
}
