/*
 * Fixed-key event; nothing varies between uses, so one instance serves every report.
 */
package app.analytics

data object SetRouteOriginFormTap : AnalyticsEvent2("set_route_origin_form_tap")
