/*
 * Registers a reducer that attaches at most one booking effect to each ride update. Loading
 * updates and loaded rides each map to their effect through a fixed order of checks.
 */
package io

import com.dormeria.domain.ride.models.RatingArgs
import feature.Feature
import ride.BookingEffect
import ride.RideLifecycle as RideCategory
import ride.RideEvent
import ride.EmitEvent as RideEventEffect
import ride.RideUpdate
import de.halfbit.knot3.CompositeKnot

internal class RideStateFeature : Feature<RideUpdate> {

    override fun register(knot: CompositeKnot<RideUpdate>) {
        knot.registerPrime<SharedInstance, BookingEffect> {
            changes {
                reduce<SharedInstance> {
                    when (val model = this) {
                        is RideUpdate.Loading -> if (model.lifecycle == RideCategory.Historical) {
                            model + RideEventEffect(RideEvent.RideBoundEvent)
                        } else {
                            model.only
                        }
                        is RideUpdate.RideLoaded -> {
                            // Checks run in order and the first match wins, so a ride passing
                            // isActiveWithFlag gets the rating event even if it would also count
                            // as active, historical or scheduled.
                            val rideEvent: BookingEffect? = if (model.isActiveWithFlag()) {
                                val args = RatingArgs(model.ride.rideId, model.ride.driverId)
                                RideEventEffect(

                                    RideEvent.Rating(args)

                                )
                            } else if (isActiveRide(model)) {
                                RideEventEffect(

                                    RideEvent.Active

                                )
                            } else if (isHistoricalRide(model)) {
                                RideEventEffect(RideEvent.RideBoundEvent)
                            } else if (isScheduledRide(model)) {
                                RideEventEffect(ResendStatus)
                            } else {
                                null
                            }
                            // The model itself is returned unchanged; only the effect varies, and
                            // it is null when no check matched.
                            model + rideEvent
                        }
                    }
                }
            }
        }
    }
}
