/*
 * Finds a ride state's service area. It comes from the product in the time steps and from the step
 * itself in the origin and destination steps. It is null when starting and in the options, offers
 * and booking steps.
 */
package app.ride3

import app.ride.BookingState
import app.ride.RideState
import com.dormeria.lib.api.models.ApiArea

public fun RideState.rideAreaOf(): ApiArea? {
    return when (this) {
        is RideState.Starting -> null
        is RideState.Ready -> {
            // The when over step is exhaustive, so a new BookingState subtype must be placed here.
            when (this.step) {
                is BookingState.Time -> this.product.area
                is BookingState.PrebookingTime -> this.product.area
                is BookingState.Origin -> {
                    this.step.area
                }
                is BookingState.Destination -> {
                    this.step.area
                }
                is BookingState.Options,
                is BookingState.Offers,
                is BookingState.Booking,
                -> null
            }
        }
    }
}
