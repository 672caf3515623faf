package ride.observer

import rideobserver.RideObserver
import session.SessionStore
import ride.observer2.EldeZoObserver

interface AppGraph {
    companion object {
        /**
         * Must be assigned before first use; reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: AppGraph
    }

    val rideStore: RideObserver
    val sessionStore: SessionStore
    val passengerStore: EldeZoObserver
}
