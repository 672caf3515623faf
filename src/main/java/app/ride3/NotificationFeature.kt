/*
 * Registers an event source on the ride knot that watches the selected product's announcements and
 * hands them to the notification sink; the source itself emits no events.
 */
package app.ride3

import app.ride.RideState
import de.halfbit.knot3.CompositeKnot
import feature.Feature
import notifications.NotificationSink

/**
 * Publishes the announcements of the selected product each time the product changes.
 */
class NotificationFeature(
    private val notificationSink: NotificationSink,
) : Feature<RideState> {

    override fun register(knot: CompositeKnot<RideState>) {
        knot.registerPrime<Unit, Unit> {
            events {
                source {
                    // Only Ready states count, and distinctUntilChanged spans the gaps between
                    // them, so coming back with the same announcements publishes nothing again.
                    knot.state.ofType(RideState.Ready::class.java)
                        .map { it.product.announcements }
                        .distinctUntilChanged()
                        .doOnNext { notificationSink.publishAll(it.toAnnouncementList()) }
                        .ignoreElements()
                        .toObservable<Unit>()
                }
            }
        }
    }
}
