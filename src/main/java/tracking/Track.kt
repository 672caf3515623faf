/*
 * Forwards an analytics event to logEvent and returns its result unchanged.
 */
package tracking

import app.analytics.AnalyticsEvent
import app.tracking.logEvent

fun track(event: AnalyticsEvent) = logEvent(event)
