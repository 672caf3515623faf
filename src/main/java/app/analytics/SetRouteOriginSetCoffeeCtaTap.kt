/*
 * Stateless event object: every report through it carries the same key string.
 */
package app.analytics

data object SetRouteOriginSetCoffeeCtaTap : AnalyticsEvent2("set_route_origin_set_coffee_cta_tap")
