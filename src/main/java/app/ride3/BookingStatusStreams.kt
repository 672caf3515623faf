/*
 * Turns the ride state stream into three optional analytics event streams, one for each status
 * mapper. Each stream drops consecutive equal values, so moving from Time to PrebookingTime emits
 * nothing new, since both map to the same event.
 */
package app.ride3

import app.analytics.AnalyticsEvent
import app.ride.RideState
import de.halfbit.knot3.CompositeKnot as Knot
import io.reactivex.rxjava3.core.Observable
import java.util.Optional

class BookingStatusStreams(private val knot: Knot<RideState>) : RideAddonSource {
    override fun observeSubscription(): Observable<Optional<AnalyticsEvent>> = knot
        .state
        .map(PrimaryStatusMapper())
        .distinctUntilChanged()

    override fun observeAlternatives(): Observable<Optional<AnalyticsEvent>> = knot
        .state
        .map(SecondaryStatusMapper())
        .distinctUntilChanged()

    override fun observeDiscount(): Observable<Optional<AnalyticsEvent>> = knot
        .state
        .map(TertiaryStatusMapper())
        .distinctUntilChanged()
}
