/*
 * Stateless singleton that passes one constant key to AnalyticsEvent2, with default toString.
 */
package app.analytics

internal data object RideUpdatesEmailToggleOn : AnalyticsEvent2("menu_perm_ride_updates_mail_toggle_on")
