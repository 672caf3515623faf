/*
 * Turns ride updates into the user's position, skipping updates without one and consecutive
 * repeats of the same point.
 */
package io

import com.google.android.gms.maps.model.LatLng
import ride.RideUpdate
import io.reactivex.rxjava3.core.Observable
import app.rx.mapNotNull

internal fun distinctLatLngs(rideUpdate: Observable<RideUpdate>): Observable<LatLng> {
    return rideUpdate.mapNotNull { it.details.userPosition }.distinctUntilChanged()
}
