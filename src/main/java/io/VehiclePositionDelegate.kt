/*
 * Streams vehicle positions for one ride from the session store into the knot. Each position is
 * wrapped in a VehiclePositionChange, and the reducer writes it into details.vehiclePosition. All
 * other state is left as it was.
 */
package io

import kotlinx.coroutines.flow.map
import com.dormeria.lib.api.models.ApiVehiclePosition
import feature.Feature
import app.knot.flowSource
import session.SessionStore
import ride.RideEvent
import ride.RideUpdate
import de.halfbit.knot3.CompositeKnot

class VehiclePositionDelegate(
    private val rideId: String,
    private val vehiclePositionObserver: SessionStore,
) : Feature<RideUpdate> {

    override fun register(knot: CompositeKnot<RideUpdate>) {
        knot.registerPrime<VehiclePositionChange, RideEvent> {
            changes {
                // Loading and RideLoaded are handled the same way. A position that arrives before
                // the ride loads is therefore kept, and RideResponseDelegate carries it over when
                // it promotes the state.
                reduce(VehiclePositionChange::class) { change ->
                    val newState = when (this) {
                        is RideUpdate.Loading -> copy(
                            details = details.copy(vehiclePosition = change.vehiclePosition),
                        )
                        is RideUpdate.RideLoaded -> copy(
                            details = details.copy(vehiclePosition = change.vehiclePosition),
                        )
                    }
                    newState.only
                }
            }
            events {
                flowSource {
                    vehiclePositionObserver
                        .observe(rideId)
                        .map { VehiclePositionChange(it) }
                }
            }
        }
    }

    data class VehiclePositionChange(val vehiclePosition: ApiVehiclePosition)
}
