/*
 * Unlike OptionChange, this event has no fields, so its key cannot change at runtime.
 */
package app.analytics

data object SetRouteDestSetTrainCtaTap : AnalyticsEvent2("set_route_dest_set_train_cta_tap")
