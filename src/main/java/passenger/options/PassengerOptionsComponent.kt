/*
 * Exposes the action that updates passengers on a ride through one process-wide slot. instance is
 * lateinit, so reading it or calling get() before assignInstance throws
 * UninitializedPropertyAccessException.
 */
package passenger.options

internal interface PassengerOptionsComponent {
    fun updatePassengersOnRideAction(): UpdatePassengersOnRideAction

    companion object PassengerOptionsComponentHolder {
        lateinit var instance: PassengerOptionsComponent
        @JvmName("assignInstance") fun setInstance(value: PassengerOptionsComponent) { instance = value }
        fun get(): PassengerOptionsComponent = instance
    }
}
