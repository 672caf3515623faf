/*
 * Looks up addresses for the pickup and dropoff points of a Ready ride and writes them back into
 * the booking step. Each distinct step yields its non-null setting details, dropoff first. Each
 * point is reverse-geocoded and zipped with a 500 ms timer on waitScheduler. Every result becomes
 * a LocationResolved action, whose reducer copies the step with that address.
 */
package app.ride3

import feature.Feature
import location.LocationSource as Location
import app.ride.RideState
import app.ride.creation.StateObserver
import app.ride.state.dropoffSetting
import app.ride.state.pickupSetting
import io.reactivex.rxjava3.kotlin.toObservable
import java.util.concurrent.TimeUnit

internal class ReverseGeocodeFeature(
    private val reverseGeocodeAction: StateObserver,
    private val waitScheduler: io.reactivex.rxjava3.core.Scheduler,
) : Feature<RideState> {

    private sealed class LocationAction {
        data class LocationResolved(val address: Location.LocationSelection) : LocationAction()
    }

    @Suppress("UNCHECKED_CAST")
    override fun register(knot: de.halfbit.knot3.CompositeKnot<RideState>) {
        knot.registerPrime<LocationAction, Any> {
            events {
                // flatMap and flatMapMaybe keep earlier lookups running when the step changes, so
                // results can arrive out of order. If observeStateAt completes empty, the zip
                // completes empty too and no action is emitted for that point.
                source {
                    knot.state
                        .ofType(RideState.Ready::class.java)
                        .map { state -> state.step }
                        .distinctUntilChanged()
                        .flatMap { step ->
                            listOfNotNull(step.dropoffSetting.settingDetails(), step.pickupSetting.settingDetails()).toObservable()
                        }
                        // The address is emitted no earlier than 500 ms after the lookup started
                        .flatMapMaybe { point ->
                            io.reactivex.rxjava3.core.Maybe.zip(
                                reverseGeocodeAction.observeStateAt(point),
                                io.reactivex.rxjava3.core.Maybe.timer(500L, TimeUnit.MILLISECONDS, waitScheduler),
                            ) { address, _ -> address }
                        }
                        .map { address -> LocationAction.LocationResolved(address) }
                }
            }
            changes {
                // A result that arrives while the state is Starting is ignored.
                val onLocationResolved: RideState.(LocationAction.LocationResolved) -> de.halfbit.knot3.Effect<RideState, Any> = { change ->
                    when (this) {
                        is RideState.Starting -> this.only
                        is RideState.Ready -> {
                            // Only the step is replaced; the other fields of Ready are kept by
                            // copy.
                            val newState = this
                                .copy(step = this.step.withAddress(change.address))
                            newState.only
                        }
                    }
                }
                // The cast widens the handler to the base action type, which the reduce
                // registration here requires.
                reduce(LocationAction.LocationResolved::class, onLocationResolved as RideState.(LocationAction) -> de.halfbit.knot3.Effect<RideState, Any>)
            }
        }
    }
}
