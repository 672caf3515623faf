/*
 * Unlike OptionChange, this event has no fields, so its key cannot change at runtime.
 */
package app.analytics

data object RideCancelNoVehicle : AnalyticsEvent2("ride_cancel_no_vehicle")
