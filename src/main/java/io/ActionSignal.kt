package io

import ride.RideEvent

/**
 * A signal that carries an event the knot emitted as an action.
 */
data class ActionSignal(val payload: RideEvent) : RideEvent.Signal
