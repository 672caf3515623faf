/*
 * Unlike OptionChange, this event has no fields, so its key cannot change at runtime.
 */
package app.analytics

data object SetRouteOriginSetTrainCtaTap : AnalyticsEvent2("set_route_origin_set_train_cta_tap")
