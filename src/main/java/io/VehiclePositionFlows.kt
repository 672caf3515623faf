/*
 * Projects ride states onto their vehicle positions, skipping states without one and repeated
 * equal positions.
 */
package io

import com.dormeria.lib.api.models.ApiVehiclePosition
import ride.RideUpdate
import io.reactivex.rxjava3.core.Observable
import app.rx.mapNotNull

fun Observable<RideUpdate>.distinctVehiclePositions(): Observable<ApiVehiclePosition> =
    this.mapNotNull { rideState -> rideState.details.vehiclePosition }.distinctUntilChanged()
