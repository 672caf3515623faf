package app.payment

import io.reactivex.rxjava3.core.Single as u_2

interface PaymentStatusPoller {
    /**
     * Asks again for the state of a ride's payment until it is no longer pending.
     */
    fun poll(rideId: String): u_2<LoadResult>
}
