package app.analytics

/**
 * Either a screen (ScreenEvent) or an action (AnalyticsEvent2); EventRecord tells them apart.
 */
sealed interface AnalyticsEvent
