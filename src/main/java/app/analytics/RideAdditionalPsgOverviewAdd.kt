/*
 * As a data object it prints as its bare name and equals only itself.
 */
package app.analytics

data object RideAdditionalPsgOverviewAdd : AnalyticsEvent2("ride_additional_psg_overview_add")
