package io

import com.dormeria.domain.ride.models.toStation
import com.dormeria.lib.api.models.ApiLocation
import feature.Feature
import de.halfbit.knot3.CompositeKnot
import de.halfbit.knot3.Effect
import resources.StringRes
import ride.BookingEffect
import ride.EmitEvent
import ride.RideEvent
import ride.RideUpdate

/**
 * The screen's requests about the loaded ride (ticket, close, directions, stop details), each
 * turned into one event; states other than a loaded ride are kept as they are, with no action.
 */
internal class RideRequestsPlugin : Feature<RideUpdate> {
    override fun register(knot: CompositeKnot<RideUpdate>) = knot.registerPrime<Any, BookingEffect> {
        changes {
            reduce(RequestTicket::class) {
                val tickets = (this as? RideUpdate.RideLoaded)?.ride?.tickets
                if (tickets == null) Effect.WithAction(this, null)
                else this + EmitEvent(RideEvent.ShowTicket(tickets))
            }
            reduce(CloseEvent::class) {
                this + EmitEvent(RideEvent.RideBoundEvent)
            }
            // Route to the pickup: from the origin to the pickup.
            reduce(BookingContract.BookingEffect.CreateBookingEffect::class) {
                if (this !is RideUpdate.RideLoaded) Effect.WithAction(this, null)
                else this + EmitEvent(RideInquiryMapper(ride.origin, ride.pickup ?: ride.origin))
            }
            // Route to the destination: from the dropoff to the destination.
            reduce(BookingContract.BookingEffect.Fourth::class) {
                if (this !is RideUpdate.RideLoaded) Effect.WithAction(this, null)
                else this + EmitEvent(RideInquiryMapper(ride.dropoff ?: ride.destination, ride.destination))
            }
            reduce(BookingContract.BookingEffect.Third::class) {
                if (this !is RideUpdate.RideLoaded) Effect.WithAction(this, null)
                else this + stationDetails(ride.pickup, StringRes.pickupTitle)
            }
            reduce(BookingContract.BookingEffect.Second::class) {
                if (this !is RideUpdate.RideLoaded) Effect.WithAction(this, null)
                else this + stationDetails(ride.dropoff, StringRes.dropoffTitle)
            }
        }
    }

    // A stop without a station has no details to show.
    private fun stationDetails(location: ApiLocation?, titleRes: Int): BookingEffect? {
        val station = location?.station ?: return null
        return EmitEvent(NavigateToStationDetailsSignal(station.toStation(), titleRes, location.time, true))
    }
}
