/*
 * Holds one process-wide graph that exposes the ride, session and passenger stores. setInstance
 * must be called before any accessor, because every getter reads the lateinit field and throws if
 * it is unset.
 */
package ride.observer

import observer.RideObserver
import session.SessionStore
import ride.observer2.EldeZoObserver

interface AppGraph {
    companion object {
        lateinit var instance: AppGraph
        @JvmName("assignInstance") fun setInstance(value: AppGraph) { instance = value }
        @JvmName("requireInstance") fun getInstance(): AppGraph = instance
        fun get(): AppGraph = instance
        fun holder(): AppGraph = instance
        fun provide(): AppGraph = instance
        val rideStore: RideObserver get() = instance.rideStore
    }

    val rideStore: RideObserver
    val sessionStore: SessionStore
    val passengerStore: EldeZoObserver
}
