/*
 * Extracts the text from each timed ride event whose value is a TextRefHolder, dropping timestamps
 * and all other events.
 */
package io

import text.TextRef
import app.di3.TimedValue
import ride.RideEvent
import io.reactivex.rxjava3.core.Observable

internal fun markerStream(rideEvents: Observable<TimedValue<RideEvent>>): Observable<TextRef> {
    return rideEvents.map { it.value }.ofType(TextRefHolder::class.java).map { it.text }
}
