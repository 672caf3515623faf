/*
 * Stateless singleton that passes one constant key to AnalyticsEvent2, with default toString.
 */
package app.analytics

internal data object SetOtherCtaTap : AnalyticsEvent2("setRoute_dest_setOther_cta_tap")
