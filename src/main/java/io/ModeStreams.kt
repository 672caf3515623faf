/*
 * Derives two ride-loading streams from ride updates. The label is empty once the ride is loaded
 * and is a loading text otherwise. The idle flag is true while the ride is not loaded. Both
 * streams drop consecutive duplicates.
 */
package io

import text.TextRef
import ride.RideUpdate
import io.reactivex.rxjava3.core.Observable
import resources.StringRes

internal fun modeStream(rideUpdate: Observable<RideUpdate>): Observable<TextRef> {
    return rideUpdate.map {
        if (it is RideUpdate.RideLoaded) {
            TextRef.EMPTY
        } else {
            TextRef.CREATOR.ofResId(StringRes.rideLoading)
        }
    }.distinctUntilChanged()
}

internal fun idleStream(rideUpdate: Observable<RideUpdate>): Observable<Boolean> {
    return rideUpdate.map { it !is RideUpdate.RideLoaded }.distinctUntilChanged()
}
