/*
 * Maps a ride state to the position fab tap event for its booking step; non-Ready states give an
 * empty Optional. Like the other mappers, it gives Time and PrebookingTime one shared event. The
 * when must list every BookingState subtype, because it is used as a value.
 */
package app.ride3

import app.analytics.AnalyticsEvent
import app.analytics.BookingPositionFabTap
import app.analytics.DestinationPositionFabTapEvent
import app.analytics.PositionFabTap
import app.analytics.PositionFabTapEvent
import app.analytics.SetRouteOriginPositionFabTap
import app.analytics.SetRoutePositionFabTap
import app.ride.BookingState
import app.ride.RideState
import optional.toOptional
import java.util.Optional

class SecondaryStatusMapper : (RideState) -> Optional<AnalyticsEvent> {
    override fun invoke(state: RideState): Optional<AnalyticsEvent> {
        return if (state is RideState.Ready) when (state.step) {
            is BookingState.Time -> SetRoutePositionFabTap
            is BookingState.PrebookingTime -> SetRoutePositionFabTap
            is BookingState.Origin -> SetRouteOriginPositionFabTap
            is BookingState.Destination -> DestinationPositionFabTapEvent
            is BookingState.Options -> PositionFabTap
            is BookingState.Offers -> PositionFabTapEvent
            is BookingState.Booking -> BookingPositionFabTap
        }.toOptional() else Optional.empty()
    }
}
