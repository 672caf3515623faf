/*
 * Stateless singleton that passes one constant key to AnalyticsEvent2, with default toString.
 */
package app.analytics

internal data object RideUpdatesSmsToggleOff : AnalyticsEvent2("menu_perm_ride_updates_sms_toggle_off")
