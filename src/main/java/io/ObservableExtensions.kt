/*
 * Small helpers that narrow a ride event stream to signals and emit the passenger-edit action.
 */
package io

import ride.RideEvent
import io.reactivex.rxjava3.core.Observable
import emitter.ActionEmitter

internal fun Observable<RideEvent>.ofTypeSignal(): Observable<RideEvent.Signal> {
    return ofType(RideEvent.Signal::class.java)
}

internal fun ActionEmitter<Any>.emitDefaultSignal() {
    accept(PassengerAction.EditPassengers)
}
