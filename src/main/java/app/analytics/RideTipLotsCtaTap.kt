/*
 * Unlike OptionChange, this event has no fields, so its key cannot change at runtime.
 */
package app.analytics

data object RideTipLotsCtaTap : AnalyticsEvent2("ride_tip_lots_cta_tap")
