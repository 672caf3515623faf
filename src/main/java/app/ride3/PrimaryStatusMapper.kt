/*
 * Maps a ride state to the menu fab tap event for its current booking step; any state that is not
 * Ready gives an empty Optional. Time and PrebookingTime share one event. The when has no else
 * branch, so every BookingState subtype must be listed for it to compile.
 */
package app.ride3

import app.analytics.AnalyticsEvent
import app.analytics.BookingMenuFabTap
import app.analytics.DestinationMenuFabTap
import app.analytics.MenuFabTap
import app.analytics.MenuFabTap2
import app.analytics.OriginMenuFabTap
import app.analytics.SetRouteMenuFabTap
import app.ride.BookingState
import app.ride.RideState
import optional.toOptional
import java.util.Optional

class PrimaryStatusMapper : (RideState) -> Optional<AnalyticsEvent> {
    override fun invoke(state: RideState): Optional<AnalyticsEvent> {
        return if (state is RideState.Ready) when (state.step) {
            is BookingState.Time -> SetRouteMenuFabTap
            is BookingState.PrebookingTime -> SetRouteMenuFabTap
            is BookingState.Origin -> OriginMenuFabTap
            is BookingState.Destination -> DestinationMenuFabTap
            is BookingState.Options -> MenuFabTap
            is BookingState.Offers -> MenuFabTap2
            is BookingState.Booking -> BookingMenuFabTap
        }.toOptional() else Optional.empty()
    }
}
