/*
 * Fixed-key event; nothing varies between uses, so one instance serves every report.
 */
package app.analytics

data object SetRouteOriginSetGroceryCtaTap : AnalyticsEvent2("set_route_origin_set_grocery_cta_tap")
