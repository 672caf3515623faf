/*
 * Keeps the analytics destination in step with the tracking status. Construction subscribes at
 * once and never disposes the subscription; each status switches Firebase collection on or off and
 * swaps the destination that logEvent and setUserProperty read.
 */
package app.tracking

import com.google.firebase.analytics.FirebaseAnalytics
import java.util.concurrent.atomic.AtomicReference
import tracking.EventValidator
import tracking.FirebaseDestination
import tracking.LoggingDestination
import tracking.TrackingDestination

class TrackingManager(
    firebaseAnalytics: FirebaseAnalytics,
    trackingConfiguration: TrackingConfiguration,
    eventValidator: EventValidator,
) {

    /**
     * Starts as LoggingDestination, so anything logged before the first status never reaches
     * Firebase; AtomicReference makes each swap visible to callers on other threads.
     */
    val state = AtomicReference<TrackingDestination>(LoggingDestination)

    init {
        trackingConfiguration.trackingStatus()
            .doOnNext { event: TrackingStatus ->
                state.set(
                    when (event) {
                        TrackingStatus.Inactive -> {
                            firebaseAnalytics.setAnalyticsCollectionEnabled(false)
                            LoggingDestination
                        }
                        TrackingStatus.Active -> {
                            firebaseAnalytics.setAnalyticsCollectionEnabled(true)
                            // A new FirebaseDestination is built on every Active emission.
                            FirebaseDestination(firebaseAnalytics, eventValidator)
                        }
                        TrackingStatus.DecisionPending -> {
                            firebaseAnalytics.setAnalyticsCollectionEnabled(false)
                            LoggingDestination
                        }
                    }
                )
            }
            .subscribe()
    }
}
