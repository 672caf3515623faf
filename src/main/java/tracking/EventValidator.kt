/*
 * Checks events and user properties; FirebaseDestination sends only those that return true.
 */
package tracking

import app.analytics.EventRecord
import analytics.userproperty.AnalyticsUserPropertyValue

interface EventValidator {
    fun validateUserProperty(userProperty: AnalyticsUserPropertyValue): Boolean

    fun validateEvent(event: EventRecord): Boolean
}
