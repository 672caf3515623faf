/*
 * Feeds user location updates into the ride state and reads the stored point back out as a stream.
 * The events registered in register come from invoking getUserLocationAction, and each one is
 * reduced through withTarget. observeLocation reads knot.state, so it reflects reduced state
 * rather than the raw source, and it only moves once register has run on the knot.
 */
package app.ride3

import feature.Feature
import app.location.OptionalLocationSource
import app.map.Coordinate
import optional.orNull
import optional.toOptional
import app.ride.RideState
import app.ride.state.withTarget
import de.halfbit.knot3.CompositeKnot
import de.halfbit.knot3.Effect
import io.reactivex.rxjava3.core.Observable
import java.util.Optional

class LocationFeature(
  knot: CompositeKnot<RideState>,
  private val getUserLocationAction: OptionalLocationSource
) : LocationSource, Feature<RideState> {

  /**
   * Emits only when the point actually changes, so state updates that keep the same location,
   * including a run of empties, are not re-sent.
   */
  private val locations: Observable<Optional<Coordinate>> =
    knot.state.map { it.userLocationData.point.toOptional() }
      .distinctUntilChanged()

  private sealed class LocationChange {
    data class LocationUpdate(val point: Coordinate?) : LocationChange()
  }

  override fun observeLocation(): Observable<Optional<Coordinate>> = locations

  override fun register(knot: CompositeKnot<RideState>) {
    knot.registerPrime<LocationChange, Any> {
      events {
        source {
          // An empty optional becomes a null point rather than being filtered out, so the reducer
          // also sees a lost location.
          getUserLocationAction().toObservable()
            .map { LocationChange.LocationUpdate(it.orNull()) }
        }
      }
      changes {
        val reduce: RideState.(LocationChange.LocationUpdate) -> Effect<RideState, Any> = { change ->
          withTarget(change.point).only
        }
        // The reducer is registered under the update's class, so it is widened to the base change type.
        @Suppress("UNCHECKED_CAST")
        reduce(LocationChange.LocationUpdate::class, reduce as RideState.(LocationChange) -> Effect<RideState, Any>)
      }
    }
  }
}
