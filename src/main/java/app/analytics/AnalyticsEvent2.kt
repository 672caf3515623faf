package app.analytics

/**
 * An action event; EventRecord records it as "A_" + eventName.
 */
abstract class AnalyticsEvent2(name: String) : AnalyticsEvent {
    val eventName: String = name
}
