package ride

import com.dormeria.domain.ride.models.RatingArgs
import com.dormeria.domain.ride.models.TicketData
import com.dormeria.lib.api.models.ApiLocation

/**
 * One-off events of the ride status screen, sent through the signaler relay.
 */
interface RideEvent {
    /** The ride is bound to the screen. */
    object RideBoundEvent : RideEvent

    object Active : RideEvent

    object None : RideEvent

    object HideRating : RideEvent

    interface Signal : RideEvent

    data class ShowTicket(val ticketData: TicketData) : RideEvent

    data class ShowRating(override val args: RatingArgs) : RatingArgsReceived

    data class Rating(override val args: RatingArgs) : RatingArgsReceived

    /** The ride can be rated now: the events that open the rating screen. */
    interface RatingArgsReceived : RideEvent {
        val args: RatingArgs
    }

    /** Opens the passenger editor for this ride. */
    data class EditPassengersRequested(val rideId: String, val driverId: Int, val shuttleId: String?) : RideEvent

    /** Shows the ride's destination. */
    data class Destination(val location: ApiLocation) : RideEvent
}
