/*
 * Sink that receives analytics events and user properties, such as FirebaseDestination or
 * LoggingDestination.
 */
package tracking

import app.analytics.EventRecord
import analytics.userproperty.AnalyticsUserPropertyValue

interface TrackingDestination {
    fun trackEvent(event: EventRecord)

    fun trackUserProperty(userProperty: AnalyticsUserPropertyValue)
}
