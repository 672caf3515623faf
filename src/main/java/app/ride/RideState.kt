/*
 * Models the ride screen as either Starting, which holds optional origin, destination and
 * booking-time settings plus ride and solution ids, or Ready, which holds the product and the
 * current booking step. Both states share map movement and user location, and Ready takes its
 * viewport from its step.
 */
package app.ride

import app.map.Coordinate
import app.map.MapViewport
import map.MapZoom
import com.dormeria.domain.ride.models.BookingTime
import com.dormeria.domain.ride.models.creation.Setting
import com.dormeria.lib.api.models.ApiProduct

sealed class RideState {
    abstract val mapMovement: MapMovement
    abstract val userLocationData: UserLocation
    abstract val mapViewport: MapViewport

    /**
     * Fixed at the zoom13 level for every state.
     */
    val mapZoom: Float
        get() = MapZoom.zoom13.level

    data class Starting(
        override val mapViewport: MapViewport,
        override val mapMovement: MapMovement,
        override val userLocationData: UserLocation,
        val origin: Setting<Coordinate>?,
        val destination: Setting<Coordinate>?,
        val bookingTime: Setting<BookingTime>?,
        val rideId: String?,
        val solutionId: String?,
    ) : RideState()

    data class Ready(
        override val mapMovement: MapMovement,
        override val userLocationData: UserLocation,
        val product: ApiProduct,
        val step: BookingState,
        val pointsOfInterestData: PointsOfInterestData,
    ) : RideState() {
        /**
         * Derived from the step, so the viewport follows the current booking step.
         */
        override val mapViewport: MapViewport
            get() = step.mapViewport
        val state: BookingState get() = step
    }
}
