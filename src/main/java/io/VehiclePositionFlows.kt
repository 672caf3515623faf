package io

import com.dormeria.lib.api.models.ApiVehiclePosition
import ride.RideUpdate
import io.reactivex.rxjava3.core.Observable as o_2
import app.rx.mapNotNull

/**
 * Ride states whose details carry no vehicle position are skipped.
 */
fun o_2<RideUpdate>.distinctVehiclePositions(): o_2<ApiVehiclePosition> =
    this.mapNotNull { rideState -> rideState.details.vehiclePosition }.distinctUntilChanged()
