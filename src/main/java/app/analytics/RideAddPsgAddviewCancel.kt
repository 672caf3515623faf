/*
 * Unlike RideAddPsgAVChange, this event has no fields, so its key never varies.
 */
package app.analytics

data object RideAddPsgAddviewCancel : AnalyticsEvent2("ride_add_psg_addview_cancel")
