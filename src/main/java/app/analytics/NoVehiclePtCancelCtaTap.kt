/*
 * As a data object it prints as its bare name and equals only itself.
 */
package app.analytics

data object NoVehiclePtCancelCtaTap : AnalyticsEvent2("no_vehicle_pt_cancel_cta_tap")
