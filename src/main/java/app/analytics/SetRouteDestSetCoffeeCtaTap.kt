/*
 * Stateless event object: every report through it carries the same key string.
 */
package app.analytics

data object SetRouteDestSetCoffeeCtaTap : AnalyticsEvent2("set_route_dest_set_coffee_cta_tap")
