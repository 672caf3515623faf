package app.payment

import io.reactivex.rxjava3.core.Single as u_2

interface PaymentCancellation {
    /**
     * Cancels the payment still open for a ride.
     */
    fun cancel(rideId: String): u_2<LoadResult>
}
