package app.payment

import io.reactivex.rxjava3.core.Single

interface PaymentStatusPoller {
    /**
     * Asks again for the state of a ride's payment until it is no longer pending.
     */
    fun poll(rideId: String): Single<LoadResult>
}
