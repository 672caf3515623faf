package app.ride3

import app.feature.Feature
import location.LocationSource as Location
import app.ride.RideState
import app.ride.creation.StateObserver
import app.ride.state.dropoffSetting
import app.ride.state.pickupSetting
import py.a
import java.util.concurrent.TimeUnit

/**
 * Looks up addresses for the pickup and dropoff points of a Ready ride and writes each result into
 * the current step.
 */
internal class ReverseGeocodeFeature(
    private val reverseGeocodeAction: StateObserver,
    private val waitScheduler: px.t_2,
) : Feature<RideState> {

    private sealed class LocationAction {
        data class LocationResolved(val address: Location.LocationSelection) : LocationAction()
    }

    @Suppress("UNCHECKED_CAST")
    override fun bindKnot(knot: ox.b_2<RideState>) {
        knot.l {
            c {
                b {
                    // Only Ready states start lookups, and only their step is used.
                    knot.state
                        .e0(RideState.Ready::class.java)
                        .Y { state -> state.step }
                        .y()
                        .M { step ->
                            listOf(pointOf(dropoffSetting(step)), pointOf(pickupSetting(step))).a()
                        }
                        // The address is emitted no earlier than 500 ms after the lookup started
                        .Q { point ->
                            px.j_2.u(
                                reverseGeocodeAction.observeStateAt(point),
                                px.j_2.s(500L, TimeUnit.MILLISECONDS, waitScheduler),
                            ) { address, _ -> address }
                        }
                        .Y { address -> LocationAction.LocationResolved(address) }
                }
            }
            b {
                val onLocationResolved: RideState.(LocationAction.LocationResolved) -> ox.i_2 = { change ->
                    when (this) {
                        is RideState.Starting -> a(this)
                        is RideState.Ready -> {
                            val newState = this
                                .copy(step = withAddress(this.step, change.address))
                            a(newState)
                        }
                    }
                }
                // This cast is unchecked and holds only while the key class matches the handler's
                // parameter type.
                c(LocationAction.LocationResolved::class, onLocationResolved as RideState.(LocationAction) -> ox.i_2)
            }
        }
    }
}
