/*
 * As a data object it prints as its bare name and equals only itself.
 */
package app.analytics

data object RideDoneCtaTap : AnalyticsEvent2("ride_done_cta_tap")
