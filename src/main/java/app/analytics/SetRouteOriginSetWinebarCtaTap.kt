/*
 * Stateless event object: every report through it carries the same key string.
 */
package app.analytics

data object SetRouteOriginSetWinebarCtaTap : AnalyticsEvent2("set_route_origin_set_winebar_cta_tap")
