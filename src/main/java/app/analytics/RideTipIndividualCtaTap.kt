/*
 * As a data object it prints as its bare name and equals only itself.
 */
package app.analytics

data object RideTipIndividualCtaTap : AnalyticsEvent2("ride_tip_individual_cta_tap")
