/*
 * Unlike OptionChange, this event has no fields, so its key cannot change at runtime.
 */
package app.analytics

data object MenuReferralsShareASCtaTap : AnalyticsEvent2("menu_referrals_share_as_cta_tap")
