/*
 * Stateless event object: every report through it carries the same key string.
 */
package app.analytics

data object NoVehicleCtaTap : AnalyticsEvent2("no_vehicle_cta_tap")
