/*
 * As a data object it prints as its bare name and equals only itself.
 */
package app.analytics

data object RideCancelNoStations : AnalyticsEvent2("ride_cancel_no_stations")
