/*
 * Unlike OptionChange, this event has no fields, so its key cannot change at runtime.
 */
package app.analytics

data object RideRouteToDestinationTap : AnalyticsEvent2("ride_route_to_destination_tap")
