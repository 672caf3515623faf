/*
 * Maps a ride state to the back fab tap event for its booking step and returns an empty Optional
 * for any state that is not Ready. Time and PrebookingTime both give BackFabTapEvent. Every
 * BookingState subtype needs its own branch.
 */
package app.ride3

import app.analytics.AnalyticsEvent
import app.analytics.BackFabTapEvent
import app.analytics.BookingBackFabTap
import app.analytics.ConnectBackFabTap
import app.analytics.OptionBackFabTap
import app.analytics.SetRouteDestinationBackFabTap
import app.analytics.SetRouteOriginBackFabTap
import app.ride.BookingState
import app.ride.RideState
import optional.toOptional
import java.util.Optional

class TertiaryStatusMapper : (RideState) -> Optional<AnalyticsEvent> {
    override fun invoke(state: RideState): Optional<AnalyticsEvent> {
        return if (state is RideState.Ready) when (state.step) {
            is BookingState.Time -> BackFabTapEvent
            is BookingState.PrebookingTime -> BackFabTapEvent
            is BookingState.Origin -> SetRouteOriginBackFabTap
            is BookingState.Destination -> SetRouteDestinationBackFabTap
            is BookingState.Options -> OptionBackFabTap
            is BookingState.Offers -> ConnectBackFabTap
            is BookingState.Booking -> BookingBackFabTap
        }.toOptional() else Optional.empty()
    }
}
