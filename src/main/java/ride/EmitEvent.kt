package ride

/**
 * The action that hands one event to the screen's signaler.
 */
data class EmitEvent(val event: RideEvent) : BookingEffect {
    val payload: RideEvent get() = event
}
