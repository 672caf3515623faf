/*
 * Turns a ride event stream into Unit ticks, one per HideRating event.
 */
package io

import ride.RideEvent

internal fun io.reactivex.rxjava3.core.Observable<RideEvent>.toUnitStream(): io.reactivex.rxjava3.core.Observable<Unit> {
    return ofType(RideEvent.HideRating::class.java).map { }
}
