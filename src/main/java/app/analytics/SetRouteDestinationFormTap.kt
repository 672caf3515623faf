/*
 * Stateless event object: every report through it carries the same key string.
 */
package app.analytics

data object SetRouteDestinationFormTap : AnalyticsEvent2("set_route_destination_form_tap")
