package io

import com.dormeria.domain.ride.models.RatingArgs
import feature.Feature
import ride.BookingEffect as RideAction
import ride.EmitEvent as RideEffect
import ride.RideEvent
import ride.RideUpdate

/**
 * On every [RefreshRide] change, emits the rating event that fits the loaded ride.
 */
internal class RatingFeature : Feature<RideUpdate> {

    /**
     * Only RideLoaded updates get a rating effect. Any other update goes to Effect.WithAction with null.
     */
    override fun register(knot: de.halfbit.knot3.CompositeKnot<RideUpdate>) {
        knot.registerPrime<RefreshRide, RideAction> {
            changes {
                reduce(RefreshRide::class) {
                    if (this is RideUpdate.RideLoaded) {
                        (this) + (RideEffect(
                                when {
                                    // Must come before isRideActive. A paid
                                    // DroppedOff.WithoutLocation ride satisfies both, and swapping
                                    // them would hide the rating instead of showing it.
                                    isActiveWithFlag() -> RideEvent.ShowRating(
                                        RatingArgs(
                                            ride.rideId,
                                            ride.driverId
                                        )
                                    )

                                    isRideActive() -> RideEvent.HideRating
                                    else -> RideEvent.None
                                }
                            ))
                    } else {
                        de.halfbit.knot3.Effect.WithAction(this, null)
                    }
                }
            }
        }
    }
}
