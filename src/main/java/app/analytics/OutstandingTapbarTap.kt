/*
 * Stateless singleton that passes one constant key to AnalyticsEvent2, with default toString.
 */
package app.analytics

internal data object OutstandingTapbarTap : AnalyticsEvent2("menu_ixviLin_outstanding_tapbar")
