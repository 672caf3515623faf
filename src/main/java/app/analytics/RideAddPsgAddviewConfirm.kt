/*
 * One shared event instance whose key is a fixed literal, never built per call.
 */
package app.analytics

data object RideAddPsgAddviewConfirm : AnalyticsEvent2("ride_add_psg_addview_confirm")
