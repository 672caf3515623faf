/*
 * A TrackingDestination that sends nothing and only writes a debug-guarded log line naming each
 * event or user property it drops.
 */
package tracking

import app.analytics.EventRecord
import app.logging.Logger
import app.logging.Severity
import analytics.userproperty.AnalyticsUserPropertyValue

object LoggingDestination : TrackingDestination {
    override fun trackEvent(event: EventRecord) {
        if (Logger.isLoggable(Severity.DEBUG)) {
            Logger.info(this@LoggingDestination, "Not Tracking: ${event.name}")
        }
    }

    override fun trackUserProperty(userProperty: AnalyticsUserPropertyValue) {
        if (Logger.isLoggable(Severity.DEBUG)) {
            Logger.info(this@LoggingDestination, "Not Tracking: ${userProperty.name}")
        }
    }

    /**
     * As an object there is a single instance, so equality accepts any LoggingDestination and
     * hashCode returns a constant.
     */
    override fun equals(other: Any?): Boolean = this === other || other is LoggingDestination

    override fun hashCode(): Int = 885979785

    override fun toString(): String = "LoggingTrackingDestination"
}
