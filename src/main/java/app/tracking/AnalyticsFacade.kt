/*
 * Entry points for analytics that build an EventRecord or AnalyticsUserPropertyValue and hand it
 * to whichever TrackingDestination TrackingManager holds at that moment. The destination is read
 * afresh on each call, so events follow status changes without re-wiring.
 * TrackingComponent.instance must be assigned first, otherwise the lateinit access throws.
 */
package app.tracking

import app.analytics.AnalyticsEvent
import app.analytics.EventRecord
import analytics.userproperty.AnalyticsUserProperty
import analytics.userproperty.AnalyticsUserPropertyValue

fun logEvent(
    event: AnalyticsEvent,
    data: Map<String, Any> = emptyMap(),
) {
    TrackingComponent
        .instance
        .trackingManager
        .state
        .get()
        .trackEvent(
            EventRecord(
                analyticsEvent = event,
                data = data,
            )
        )
}

/**
 * These shorthands, trackScreen and the AnalyticsFacade members below all forward with an empty
 * data map.
 */
fun AnalyticsEvent.logEvent() = logEvent(this)

fun AnalyticsEvent.log() = logEvent(this)

fun trackScreen(screen: app.analytics.ScreenEvent) = logEvent(screen)

fun setUserProperty(userProperty: AnalyticsUserProperty) {
    TrackingComponent
        .instance
        .trackingManager
        .state
        .get()
        .trackUserProperty(
            AnalyticsUserPropertyValue(
                analyticsUserProperty = userProperty,
            )
        )
}

object AnalyticsFacade {
    fun logEvent(event: AnalyticsEvent, data: Map<String, Any> = emptyMap()) = app.tracking.logEvent(event, data)

    fun log(event: AnalyticsEvent) = logEvent(event)

    fun logTap(event: AnalyticsEvent) = logEvent(event)
}
