/*
 * Forwards analytics events and user properties to Firebase Analytics only after the injected
 * EventValidator accepts them. Anything rejected is logged as a warning and dropped. Screen events
 * go out as a screen_view event carrying the record's name as screen_name, and other events are
 * logged under their own name with their data as parameters. Every log call is guarded by
 * isLoggable, so the message strings are built only when that severity is enabled.
 */
package tracking

import app.analytics.EventRecord
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import app.logging.Logger
import app.logging.Severity
import analytics.userproperty.AnalyticsUserPropertyValue

internal class FirebaseDestination(
    private val analytics: FirebaseAnalytics,
    private val validator: EventValidator,
) : TrackingDestination {
    private fun logEvent(event: EventRecord) {
        analytics.logEvent(
            event.name,
            when {
                // An empty data collection sends a null parameter bundle instead of an empty one;
                // otherwise each key-value pair becomes a bundle entry.
                event.data.isEmpty() -> null
                else -> bundleOf(*event.data.toList().toTypedArray())
            },
        )
    }

    /**
     * Only the name is sent for screens; event.data is not included.
     */
    private fun logScreenView(event: EventRecord) {
        analytics.logEvent(
            "screen_view",
            bundleOf(
                "screen_name" to event.name,
            ),
        )
    }

    override fun trackEvent(event: EventRecord) {
        if (validator.validateEvent(event)) {
            if (Logger.isLoggable(Severity.DEBUG)) {
                Logger.info(this@FirebaseDestination, "Sending tracked Event to Firebase: ${event.name}")
            }
            if (event.isScreen) {
                logScreenView(event = event)
            } else {
                logEvent(event = event)
            }
        } else {
            if (Logger.isLoggable(Severity.WARN)) {
                Logger.warn(this@FirebaseDestination, "Skipping invalid Tracking Event: ${event.name}", null)
            }
        }
    }

    override fun trackUserProperty(userProperty: AnalyticsUserPropertyValue) {
        if (validator.validateUserProperty(userProperty)) {
            if (Logger.isLoggable(Severity.DEBUG)) {
                Logger.info(this@FirebaseDestination, "Sending tracked User Property to Firebase: ${userProperty.name}")
            }
            analytics.setUserProperty(
                userProperty.name,
                userProperty.value,
            )
        } else {
            if (Logger.isLoggable(Severity.WARN)) {
                Logger.warn(this@FirebaseDestination, "Skipping invalid Tracking User Property: ${userProperty.name}", null)
            }
        }
    }
}
