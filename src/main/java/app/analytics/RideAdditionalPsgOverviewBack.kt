/*
 * Fixed-key event; nothing varies between uses, so one instance serves every report.
 */
package app.analytics

data object RideAdditionalPsgOverviewBack : AnalyticsEvent2("ride_additional_psg_overview_back")
